package com.tuya.smart.sensors.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Factory for sensor managers keyed by a caller-chosen name and an Android sensor type.
 */
public interface ISensorsService {
    /**
     * create a sensor manager instance
     * @param sensorName name of the sensor
     * @param sensorType one of the android.hardware.Sensor TYPE_* constants
     * @return ISensorManager, You can use {@link ISensorManager#isAvailable()} to check whether the sensor type is available
     */
    ISensorManager create(@NonNull Context context, @NonNull String sensorName, int sensorType);
}
