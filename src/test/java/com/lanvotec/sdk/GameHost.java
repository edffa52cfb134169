package com.lanvotec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.util.PrefsUtils;
import com.lanvotec.server.SdkServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * The example game with the SDK on the server stand-in, as the README's start runs it. The SDK
 * keeps its state in statics, so a test class starts it once (each class runs in its own JVM).
 */
public final class GameHost {
    public static SdkServer server;
    /** The example game's activity as startGame started it. */
    public static ActivityController<MainActivity> gameController;

    /** Sets one of the app's meta-data settings; null removes it. */
    public static void setMeta(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        if (value == null) {
            meta.remove(key);
        } else {
            meta.putString(key, value);
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 s of real time. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the SDK");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** idleUntil, running the main looper 10 s of its clock at a time (HttpUtils retries after 0, 10 and 20 s). */
    public static void idleThroughRetriesUntil(BooleanSupplier condition) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return condition.getAsBoolean();
        });
    }

    /**
     * Starts the server stand-in (its config first changed by configure, may be null) and the
     * example game, and waits until initSdk is ready (the game then opens the debug screen) and
     * the entry config is stored.
     */
    public static MainActivity startGame(Consumer<SdkServer> configure) throws IOException {
        server = new SdkServer();
        if (configure != null) {
            configure.accept(server);
        }
        server.start();
        setMeta("sdk_server", server.getBaseUrl());
        gameController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = gameController.get();
        idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null
                && PrefsUtils.readDefaultPref("sdktype") != null);
        return game;
    }

    /**
     * startGame on the AppLovin MAX path (ad mode 1): the server answers it, and it is stored as
     * by an earlier session, because under Robolectric initSdk's wait for the entry's answer ends
     * at once. Waits until MAX has started.
     */
    public static MainActivity startMaxGame() throws IOException {
        PrefsUtils.writeDefaultPref("sdktype", "1");
        MainActivity game = startGame(server -> server.config.put("configVersion", "1"));
        idleUntil(() -> SdkManager.applovinManager != null && SdkManager.applovinManager.sdkInitialized);
        return game;
    }
}
