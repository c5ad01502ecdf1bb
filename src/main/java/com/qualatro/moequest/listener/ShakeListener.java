/*
 * Turns accelerometer readings into shake callbacks: the constructor registers at once through
 * start(), every reading goes to onSensorChanged, and stop() unregisters until start() is called
 * again.
 */
package com.qualatro.moequest.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer from construction until stop(); each reading whose force passes
 * the shake threshold calls OnShakeListener.onShake().
 */
public class ShakeListener implements SensorEventListener {

    /** A shake is a reading above 2.5 g (standing still reads 1 g). */
    private static final float SHAKE_THRESHOLD = 2.5f;

    private SensorManager sensorManager;

    private OnShakeListener onShakeListener;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device with no accelerometer registers nothing, so onShake never fires.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude of the acceleration in units of g. Example: x = y = z = 15 gives sqrt(675) ≈
        // 25.98, divided by about 9.81 ≈ 2.65, above 2.5, so onShake is called; a phone at rest
        // reads about 1.0.
        double gForce = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        // Every qualifying reading calls onShake, so one shake that spans several readings calls
        // it several times.
        if (gForce > SHAKE_THRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
