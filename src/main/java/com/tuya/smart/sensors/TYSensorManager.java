/*
 * Wraps the platform SensorManager for one sensor type. The constructor looks up the default
 * sensor for that type, and isAvailable reports whether one was found. startUpdates and
 * stopUpdates register or unregister a listener on that sensor. The interval stored by
 * setUpdateInterval is read only when startUpdates runs, so it must be set before starting to take
 * effect. Both update calls log an error and return false when there is no sensor manager or no
 * sensor.
 */
package com.tuya.smart.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sensors.api.ISensorManager;

import java.util.Arrays;
import java.util.List;

public class TYSensorManager implements ISensorManager {

    private static final String TAG = "TYSensorManager";

    /**
     * These are the four SENSOR_DELAY_* constants; an interval equal to one of them is passed to
     * registerListener unchanged.
     */
    private static final List<Integer> intervals = Arrays.asList(SensorManager.SENSOR_DELAY_FASTEST, SensorManager.SENSOR_DELAY_GAME,
            SensorManager.SENSOR_DELAY_UI, SensorManager.SENSOR_DELAY_NORMAL);

    @Nullable
    private final SensorManager sensorManager;
    @Nullable
    private Sensor sensor;
    private final String sensorName;
    private final int sensorType;
    /**
     * Defaults to 3, the value of SENSOR_DELAY_NORMAL.
     */
    private int interval = 3;

    public TYSensorManager(@NonNull Context context, @NonNull String name, int type) {
        this.sensorName = name;
        this.sensorType = type;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // Stays null when the device has no default sensor of this type, which makes
            // isAvailable false.
            sensor = sensorManager.getDefaultSensor(type);
        }
    }

    @Override
    public boolean isAvailable() {
        return sensor != null;
    }

    @Override
    public void setUpdateInterval(int interval) {
            this.interval = interval;
    }

    @Override
    public boolean startUpdates(SensorEventListener listener) {
        if (sensorManager != null && sensor != null) {
            int i = interval;
            L.d(TAG + sensorName, "interval: " + interval);
            // values other than the SENSOR_DELAY_* constants are taken as milliseconds
            if(intervals.contains(interval)) {
            }else{
                // registerListener reads a non-constant rate as microseconds, so 20 ms becomes
                // 20000. Values 0 to 3 are never scaled, because they match the constants.
                i = interval * 1000;
            }
            sensorManager.registerListener(listener, sensor, i);
            return true;
        } else {
            boolean available = isAvailable();
            L.e(TAG + sensorName, "startUpdates failed, because isAvailable: " + available
                    + ", It is recommended to call Method: " + "isAvailable() first!");
            return false;
        }
    }

    @Override
    public boolean stopUpdates(SensorEventListener listener) {
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(listener, sensor);
            return true;
        } else {
            boolean available = isAvailable();
            L.e(TAG + sensorName, "stopUpdates failed, because isAvailable: " + available
                    + ", It is recommended to call Method: " + "isAvailable() first!");
            return false;
        }
    }
}
