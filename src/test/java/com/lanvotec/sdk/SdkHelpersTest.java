/*
 * Checks SdkManager's helpers: where the login uid, app version and advertising ids come from, the
 * format of generateRandomId, and how readMetaData cleans meta-data strings. The first test uses
 * reflection to clear the cached ad id and to call AppsFlyer's conversion listener directly.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.Util;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.lanvotec.sdk.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkHelpersTest {

    @Test
    public void idsComeFromTheServerLoginAttributionAndDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameHost.startGame(null);
        assertEquals("100001", SdkManager.getLoginUid());
        assertEquals("1.0", SdkManager.getAppVersionName()); // the game's, sent with the entry check
        String adid = Adjust.getAttribution().adid;
        assertEquals(adid, SdkManager.getAdjustAdid());
        PrefsUtils.writeDefaultPref("loginuid", "");
        // With an empty stored uid, getLoginUid falls back to the Adjust adid.
        assertEquals(adid, SdkManager.getLoginUid());

        // conversion data without an advertising id (ad tracking limited) while no ad id is known
        Field googleAdId = SdkManager.class.getDeclaredField("googleAdId");
        googleAdId.setAccessible(true);
        // Clears the private cached ad id, so fetchGoogleAdId cannot answer from the cache.
        googleAdId.set(null, "");
        Field listener = AppsFlyerLib.class.getDeclaredField("conversionListener");
        listener.setAccessible(true);
        ((AppsFlyerConversionListener) listener.get(AppsFlyerLib.getInstance()))
                .onConversionDataSuccess(Map.of("af_status", "Non-organic", "media_source", "fb"));

        List<String> adIds = new ArrayList<>();
        Util.getGoogleAdId(app, adIds::add);
        SdkManager.fetchGoogleAdId(adIds::add);
        // Both lookups deliver through the main looper; after idle, SdkManager's id must match the
        // one from Adjust's Util.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adIds.size());
        assertEquals(adIds.get(0), adIds.get(1));
    }

    @Test
    public void randomIdsAreSixteenDigits() {
        String id = SdkManager.generateRandomId();
        // Exactly sixteen decimal digits, and a second call gives a different id.
        assertTrue(id, id.matches("\\d{16}"));
        assertNotEquals(id, SdkManager.generateRandomId());
    }

    @Test
    public void metaDataValuesAreCleaned() {
        Application app = RuntimeEnvironment.getApplication();
        GameHost.setMeta("numeric", "\\12345678901234");
        GameHost.setMeta("quoted", "  '0042 ");
        // A leading backslash, surrounding spaces and a leading quote are removed while leading
        // zeros stay, so "  '0042 " gives "0042"; a missing key gives "" rather than null.
        assertEquals("12345678901234", SdkManager.readMetaData(app, "numeric"));
        assertEquals("0042", SdkManager.readMetaData(app, "quoted"));
        assertEquals("", SdkManager.readMetaData(app, "missing"));
    }
}
