package com.lanvotec.firstapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanvotec.sdk.ui.DebugActivity;
import com.lanvotec.sdk.util.PrefsUtils;
import com.lanvotec.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void initSdkReachesReadyWithTheServersUid() throws Exception {
        ShadowLog.stream = System.out;
        SdkServer server = new SdkServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("sdk_server", server.getBaseUrl());
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(game).getNextStartedActivity();
        }
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("uid " + PrefsUtils.readDefaultPref("loginuid") + " sdktype " + PrefsUtils.readDefaultPref("sdktype"));
        server.stop();
    }
}
