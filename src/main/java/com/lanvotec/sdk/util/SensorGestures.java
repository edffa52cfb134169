/*
 * Turns phone orientation changes into gesture letters: A when the phone turns face down and B
 * when it turns face up, while recordGestureC and checkUnlockPattern add C and D. Letters
 * accumulate only while each follows the last within six seconds. When checkUnlockPattern finds
 * the unlock pattern, it vibrates and opens the debug activity on the main thread.
 * getSensorManager must run first, because it registers the sensor listener and the two public
 * gesture methods do nothing until the manager exists.
 */
package com.lanvotec.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.lanvotec.sdk.ActivityContext;
import com.lanvotec.sdk.SdkManager;

import java.sql.Timestamp;

public class SensorGestures {

    private static String logTag = "SensorUtils";
    private static SensorManager sensorManager;
    private static Sensor accelerometer;
    private static Sensor magnetometer;
    private static float[] accelerometerValues;
    private static float[] magnetometerValues;
    private static boolean downFlag = false;
    private static boolean upFlag = false;

    private static Sensor lightSensor;
    private static boolean lightFlag = false;

    private static String gestureSequence = "";
    /**
     * Since the listener supplies A and B, this needs down, up, down, up, then a recordGestureC
     * call and a checkUnlockPattern call, each within six seconds of the one before.
     */
    private static String unlockPattern = "ABABCD";

    // Gestures more than 6 seconds apart start a new sequence
    private static void appendGesture(String gesture) {
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // Compares whole seconds against the previous gesture, and because lastEventTime starts at
        // 0, the first gesture always starts a fresh sequence. For example, gestures at 100 s and
        // 105 s join, but one at 111 s starts over.
        if (timestamp.getTime() / 1000 - lastEventTime < 6) {
            gestureSequence += gesture;
            lastEventTime = timestamp.getTime() / 1000;
        } else {
            lastEventTime = timestamp.getTime() / 1000;
            gestureSequence = "";
            gestureSequence += gesture;
        }
    }

    /**
     * Lazily creates the manager from the current activity and registers the listeners; with no
     * activity it returns null and tries again on the next call.
     */
    public static SensorManager getSensorManager() {
        if (sensorManager == null) {
            Activity activity = ActivityContext.getCurrentActivity();
            if (activity != null) {
                sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);

                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

                registerListeners();
            }
        }
        return sensorManager;
    }

    public static void checkUnlockPattern() {
        if (sensorManager!=null) {
            appendGesture("D");
            // D is appended before the check, so the pattern must end with it; the sequence is
            // cleared whether or not it matches.
            if (gestureSequence.contains(unlockPattern)) {
                gestureSequence = "";
                SdkManager.vibrate2(new long[]{100, 20, 100, 30});
                TaskScheduler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SdkManager.openDebugActivity();
                    }
                });
            }else {
                gestureSequence = "";
            }
        }
    }

    public static void recordGestureC() {
        if (sensorManager!=null) {
            appendGesture("C");
        }
    }

    private static long lastEventTime = 0;

    private static SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                float lux = event.values[0];
                Log.d(logTag, Float.toString(lux));
                // The dark state is latched, so the log line fires once per drop below 10 lux
                // until a reading of 10 or more resets it.
                if (lux < 10) {
                    if (!lightFlag) {
                        lightFlag = true;
                        Log.e(logTag, "phone isLight : " + gestureSequence);
                    }
                } else {
                    lightFlag = false;
                }
            }

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                accelerometerValues = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetometerValues = event.values;
            }
            if (accelerometerValues != null && magnetometerValues != null) {
                float[] R = new float[9];
                float[] values = new float[9];
                if (SensorManager.getRotationMatrix(R, values, accelerometerValues,
                        magnetometerValues)) {
                    float[] results = new float[3];
                    SensorManager.getOrientation(R, results);
                    float azimuth = results[0];
                    // getOrientation gives radians, and multiplying by 60 puts pitch and roll on a
                    // scale close to degrees, so face down has a roll near ±188 and face up a roll
                    // near 0.
                    float pitch = results[1] * 60;
                    float roll = results[2] * 60;

                    // downFlag makes A fire once per flip; it is cleared only when roll drops
                    // below 155 or pitch exceeds 25, so jitter between 155 and 160 cannot repeat
                    // it.
                    if (Math.abs(pitch) < 20 && Math.abs(roll) > 160) {
                        if (!downFlag) {
                            downFlag = true;
                            appendGesture("A");
                            Log.e(logTag, "phone down");
                        }
                    } else if (Math.abs(pitch) < 20 && Math.abs(roll) < 155) {
                        downFlag = false;
                    } else if (Math.abs(pitch) > 25) {
                        downFlag = false;
                    }

                    // Face up uses the same hysteresis: B fires on entering a roll under 20 and
                    // rearms once roll or pitch exceeds 25.
                    if (Math.abs(pitch) < 20 && Math.abs(roll) < 20) {
                        if (!upFlag) {
                            upFlag = true;
                            appendGesture("B");
                            Log.e(logTag, "phone up");
                        }
                    } else if (Math.abs(pitch) < 20 && Math.abs(roll) > 25) {
                        upFlag = false;
                    } else if (Math.abs(pitch) > 25) {
                        upFlag = false;
                    }
                }

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * Unregisters first, so repeated calls leave a single registration for each of the three
     * sensors.
     */
    public static void registerListeners() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
            sensorManager.registerListener(listener, lightSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(listener, accelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(listener, magnetometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void unregisterListeners() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }

}
