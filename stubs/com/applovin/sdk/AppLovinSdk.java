/* Stand-in for AppLovin MAX (see README, stand-ins): one SDK per key and application; initializes
 * on the main looper; the mediation debugger is a Toast. */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static final Map<Context, Map<String, AppLovinSdk>> INSTANCES = new WeakHashMap<>();

    private final String sdkKey;
    private final AppLovinSdkSettings settings;
    private final Context context;

    private AppLovinSdk(String sdkKey, AppLovinSdkSettings settings, Context context) {
        this.sdkKey = sdkKey;
        this.settings = settings;
        this.context = context;
    }

    /** The SDK of that key for the context's application; the settings of the first call are kept. */
    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        Context app = context.getApplicationContext();
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(app, k -> new HashMap<>())
                    .computeIfAbsent(sdkKey, k -> new AppLovinSdk(sdkKey, settings, app));
        }
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    /** Calls the listener on the main looper (again on every call). */
    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration(sdkKey)));
    }

    /** Shows a Toast "Mediation debugger: <app package>". */
    public void showMediationDebugger() {
        Toast.makeText(context, "Mediation debugger: " + context.getPackageName(), Toast.LENGTH_SHORT).show();
    }
}
