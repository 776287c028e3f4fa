package com.callavik.whoo.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShakeDetectorUtilsTest {

    private int shakes;

    @Test
    public void onlyAStrongMovementIsAShakeAndOneShakeIsReportedOnce() {
        ShakeDetectorUtils detector = new ShakeDetectorUtils();
        detector.setOnShakeListener(new ShakeDetectorUtils.OnShakeListener() {
            @Override
            public void onShake() {
                shakes++;
            }
        });
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        float g = SensorManager.GRAVITY_EARTH;

        detector.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, g}).build());
        assertEquals(0, shakes);

        detector.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{3 * g, 0f, g}).build());
        detector.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[]{-3 * g, 0f, g}).build());
        assertEquals(1, shakes);
    }
}
