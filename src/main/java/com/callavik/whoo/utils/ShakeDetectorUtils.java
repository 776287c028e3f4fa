/*
 * Turns accelerometer events into shake callbacks. The length of the acceleration vector is
 * measured in units of gravity, and when it passes 2.7 the listener is called, at most once per
 * 500 ms. Without a listener, events are ignored.
 */
package com.callavik.whoo.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports a shake when the acceleration exceeds
 * {@link #SHAKE_THRESHOLD_GRAVITY} times gravity, at most once per {@link #SHAKE_SLOP_TIME_MS}.
 */
public class ShakeDetectorUtils implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_SLOP_TIME_MS = 500;

    private OnShakeListener onShakeListener;
    private long lastShakeTimestamp;

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (onShakeListener == null) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // At rest, with readings of (0, 0, 9.81), this gives 1.0, well under 2.7. A reading of
        // (20, 15, 9.81) gives about 2.7 and is just over.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // lastShakeTimestamp starts at 0, so the first strong reading always fires. Strong
            // readings within 500 ms after that are dropped and do not extend the window.
            if (now - lastShakeTimestamp >= SHAKE_SLOP_TIME_MS) {
                lastShakeTimestamp = now;
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
