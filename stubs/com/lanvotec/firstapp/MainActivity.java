/*
 * The example game (stand-in for the game that hosts the SDK, see README): its activity starts the
 * SDK with the settings in the manifest's meta-data (stubs/manifest-entries.xml), prints what
 * comes back and opens the SDK's debug screen, from which each feature can be tried. A push
 * notification opens this activity too.
 */
package com.lanvotec.firstapp;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvotec.sdk.ResultListener;
import com.lanvotec.sdk.SdkManager;
import com.lanvotec.sdk.SdkSettings;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.initSdk(new ResultListener() {
            @Override
            public void onResult(SdkSettings settings) {
                Log.i("FirstApp", "SDK ready: uid=" + settings.key + " network=" + settings.value
                        + " organic=" + settings.enabled);
                SdkManager.openDebugActivity();
            }
        });
    }
}
