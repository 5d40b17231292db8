package com.tuya.smart.sensors.api;

import android.hardware.SensorEventListener;

/**
 * One sensor of the device (ISensorsService.create): whether the device has it, and its updates to
 * a listener.
 */
public interface ISensorManager {

    boolean isAvailable();

    /**
     * @param interval a SensorManager.SENSOR_DELAY_* constant, or else the interval in milliseconds
     */
    void setUpdateInterval(int interval);

    /** @return false when the device has no such sensor */
    boolean startUpdates(SensorEventListener listener);

    boolean stopUpdates(SensorEventListener listener);
}
