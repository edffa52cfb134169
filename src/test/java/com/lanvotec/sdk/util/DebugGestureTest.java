/*
 * Checks the hidden gesture that opens the debug screen. Both sensors are registered with
 * Robolectric's SensorManager before the game starts, so the game can listen to them. Events are
 * delivered straight to the registered listeners. Sending the game to the background and back
 * without the gesture opens nothing. After one magnetic reading and two face-down, face-up cycles,
 * the same round trip opens DebugActivity and vibrates with a fixed pattern.
 */
package com.lanvotec.sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;

import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.ui.DebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSensor;

/** The hidden gesture: face down, face up, twice, then the game to the background and back. */
@RunWith(RobolectricTestRunner.class)
public class DebugGestureTest {
    /**
     * Robolectric sensors created without hardware; they only take part once added to the manager.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    private SensorManager sensors;

    /**
     * Hands one reading to every listener registered on the sensor manager.
     */
    private void sense(Sensor sensor, float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).build());
    }

    /**
     * Drives the game's own lifecycle callbacks in background-and-back order, then idles so posted
     * work runs.
     */
    private static void toBackgroundAndBack(MainActivity game) {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(game);
        instrumentation.callActivityOnStop(game);
        instrumentation.callActivityOnStart(game);
        instrumentation.callActivityOnResume(game);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faceDownUpTwiceThenBackgroundAndBackOpensDebugScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        MainActivity game = GameHost.startGame(null);
        // Cleared first so the two later checks see only what each round trip started.
        shadowOf(game).getNextStartedActivity(); // the debug screen the example game opens when ready

        toBackgroundAndBack(game);
        // Without the gesture, returning to the foreground starts nothing.
        assertNull(shadowOf(game).getNextStartedActivity());

        // One magnetic reading before the tilts, so both sensors have reported.
        sense(magnetometer, 0, 20, 0);
        // The gesture needs two full cycles; a z of -9.81 reads face down and +9.81 face up.
        for (int i = 0; i < 2; i++) {
            sense(accelerometer, 0, 0, -9.81f); // face down
            sense(accelerometer, 0, 0, 9.81f); // face up
        }
        toBackgroundAndBack(game);

        assertEquals(DebugActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // In Android's vibration pattern the entries alternate wait and vibrate times in
        // milliseconds: wait 100, vibrate 20, wait 100, vibrate 30.
        assertArrayEquals(new long[] {100, 20, 100, 30},
                shadowOf(app.getSystemService(Vibrator.class)).getPattern());
    }
}
