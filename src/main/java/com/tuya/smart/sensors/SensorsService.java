/*
 * Factory whose create call builds a new TYSensorManager each time, passing the context, sensor
 * name and sensor type straight through.
 */
package com.tuya.smart.sensors;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tuya.smart.sensors.api.AbsSensorsService;
import com.tuya.smart.sensors.api.ISensorManager;

public class SensorsService extends AbsSensorsService {

    @Override
    public ISensorManager create(@NonNull Context context, @NonNull String sensorName, int sensorType) {
        // Nothing is cached, so two calls for the same type give two independent managers.
        return new TYSensorManager(context, sensorName, sensorType);
    }
}
