/*
 * Watches the device's gravity sensor and flags frames where the stored y-axis gravity value is at
 * or below a configured threshold. start registers a listener that copies event.values[1] into
 * gravity. stop unregisters that listener and drops the sensor references. If the sensor service
 * or the gravity sensor can't be obtained, or if setup throws, start calls setGravitySwitch(false)
 * on the config. checkGravity acts only while isGravitySwitch is on, so start should run before
 * checks are expected to report.
 */
package com.pingan.ai;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

public class GravityChecker {

    public LiveReporter reporter;
    public LiveFaceConfig config;

    // 重力传感器的 y 轴分量
    public float gravity = 10.0f;
    public Sensor gravitySensor;
    public SensorManager sensorManager;
    /**
     * The listener keeps only the y component of each event and ignores accuracy changes.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            gravity = event.values[1];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public GravityChecker(LiveReporter reporter, LiveFaceConfig config) {
        this.reporter = reporter;
        this.config = config;
    }

    /**
     * 停止重力传感器
     **/
    public void stop() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener, gravitySensor);
            }
        } catch (Exception e) {
            reporter.logWarning(StringTable.get(2988) + DateUtils2.formatNow() + StringTable.get(2989) + e.getMessage());
            PaFaceLogger.error(StringTable.get(2990) + e.getMessage());
        } finally {
            // The finally block clears the references even if unregistering threw, so the next
            // start looks up the manager and sensor again.
            gravitySensor = null;
            sensorManager = null;
        }
    }

    /**
     * 开启重力传感器
     **/
    public void start(Context context) {
        try {
            // The service is looked up through the application context, not the caller's context.
            // A manager and sensor that are already held get reused.
            if (sensorManager == null) {
                sensorManager = (SensorManager) context.getApplicationContext().getSystemService(StringTable.get(2982));
            }
            if (sensorManager == null) {
                config.setGravitySwitch(false);
                return;
            }
            if (gravitySensor == null) {
                gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            }
            if (gravitySensor == null) {
                config.setGravitySwitch(false);
                return;
            }
            sensorManager.registerListener(sensorListener, gravitySensor,
                    SensorManager.SENSOR_DELAY_GAME);
        } catch (Exception e) {
            reporter.logWarning(StringTable.get(2983) + DateUtils2.formatNow() + StringTable.get(2984) + e.getMessage());
            config.setGravitySwitch(false);
        }
    }

    public boolean checkGravity() {
        // With a threshold of 3.0, a gravity of 2.5 or exactly 3.0 returns true and records tip
        // 2021. A null config returns false.
        if (config != null && config.isGravitySwitch() && gravity <= config.getGravityThr()) {
            // The code that reportMotionTipThrottled receives is whatever recordTip returns.
            int ec = reporter.recordTip(2021);
            reporter.reportMotionTipThrottled(ec);
            reporter.logWarning(StringTable.get(2985) + DateUtils2.formatNow() + StringTable.get(2986) + gravity);
            PaFaceLogger.error(StringTable.get(2987) + gravity);
            return true;
        }
        return false;
    }
}
