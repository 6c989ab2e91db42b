/*
 * Lazy singleton that registers itself for accelerometer updates at the normal rate. Separately,
 * it times how long the app spends away: onHomeOut stamps the time, and onComeBack logs the
 * elapsed whole seconds and clears the stamp. register and unregister do nothing until getInstante
 * has created the instance, and creating it needs OkApplication initialised first.
 */
package com.lanvotec.sdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.lanvotec.sdk.OkApplication;

//加速度传感器的注册与注销，并记录应用在后台停留的时间
public class SensorUtils implements SensorEventListener {

    private static final String TAG = "SensorUtils";
    private static SensorUtils instance;
    private static long homeOutTime = 0;

    private final SensorManager sensorManager;

    private SensorUtils() {
        sensorManager = (SensorManager) OkApplication.get().getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized SensorUtils getInstante() {
        if (instance == null) {
            instance = new SensorUtils();
            // Registers only on first creation; later calls return the same instance without
            // registering again.
            register();
        }
        return instance;
    }

    public static void register() {
        if (instance == null || instance.sensorManager == null) return;
        Sensor sensor = instance.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer gets no registration and no error.
        if (sensor != null) {
            instance.sensorManager.registerListener(instance, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void unregister() {
        if (instance == null || instance.sensorManager == null) return;
        instance.sensorManager.unregisterListener(instance);
    }

    public static void onHomeOut() {
        homeOutTime = System.currentTimeMillis();
        Log.d(TAG, "onHomeOut");
    }

    public static void onComeBack() {
        // Logs only if onHomeOut stamped a time since the last comeback. Out at 10000 ms and back
        // at 73500 ms logs 63s, because integer division drops the remainder.
        if (homeOutTime > 0) {
            Log.d(TAG, "onComeBack after " + (System.currentTimeMillis() - homeOutTime) / 1000 + "s");
            homeOutTime = 0;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
