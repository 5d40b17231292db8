/*
 * Exposes one hardware sensor to React Native as a native module whose JavaScript name is
 * sensorName. initialize looks up a sensor service and creates a sensor manager. JavaScript then
 * calls isAvailable, setUpdateInterval and startUpdates, and the manager delivers readings to
 * onSensorChanged. Readings of the configured type are throttled by interval, packed with an epoch
 * timestamp and the sensor name, and emitted as onSensorData events. Updates stop through
 * stopUpdates or when the host is destroyed; pause and resume only set isResumed.
 */
package com.tuya.smart.rnplugin.tyrctsensorsmanager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.sensors.api.AbsSensorsService;
import com.tuya.smart.sensors.api.ISensorManager;

public class TYRCTSensorsManager extends ReactContextBaseJavaModule implements ITYRCTSensorsManagerSpec, LifecycleEventListener, SensorEventListener {

    private final String sensorName;
    private final int sensorType;
    private boolean isResumed;
    /**
     * Minimum gap in milliseconds between emitted readings; it starts at 0, so before
     * setUpdateInterval is called no reading is held back by the throttle.
     */
    private int interval;
    /**
     * Kept as a double in milliseconds so it subtracts directly from currentTime in
     * onSensorChanged; it starts at construction time.
     */
    private double lastReading = System.currentTimeMillis();

    @Nullable
    private AbsSensorsService mSensorsService;

    @Nullable
    private ISensorManager mSensorManager;

    public TYRCTSensorsManager(ReactApplicationContext reactContext, String sensorName, int sensorType) {
        super(reactContext);
        this.sensorType = sensorType;
        this.sensorName = sensorName;
        reactContext.addLifecycleEventListener(this);
    }

    /**
     * Sensor timestamps count nanoseconds since boot, so the event's age is subtracted from
     * wall-clock time. Example: elapsed 5,000,000,000 ns and timestamp 4,980,000,000 ns give an
     * offset of 20 ms, so the result is now minus 20.0.
     */
    private static double sensorTimestampToEpochMilliseconds(long timestampInNanoseconds) {
        long timeOffsetInNanos = SystemClock.elapsedRealtimeNanos() - timestampInNanoseconds;
        return System.currentTimeMillis() - timeOffsetInNanos / 1_000_000.0;
    }

    @Override
    public String getName() {
        return sensorName;
    }

    @Override
    public void initialize() {
        // Both fields stay null if no sensor service is registered; every bridge method checks
        // mSensorManager before use.
        mSensorsService = (AbsSensorsService) MicroContext.findServiceByInterface(AbsSensorsService.class.getName());
        if (mSensorsService != null) {
            mSensorManager = mSensorsService.create(getReactApplicationContext(), sensorName, sensorType);
        }
    }

    @Override
    @ReactMethod
    public void isAvailable(Promise promise) {
        if (mSensorManager != null) {
            if (!mSensorManager.isAvailable()) {
                // A manager that exists but reports no hardware rejects; otherwise the promise
                // resolves with the sensor name.
                promise.reject(new RuntimeException("No " + sensorName + " found"));
                return;
            }
            promise.resolve(sensorName);
        } else {
            promise.reject(new UnsupportedOperationException("ISensorManager Not found"));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        L.d(sensorName, "onAccuracyChanged");
    }

    @Override
    public void onHostDestroy() {
        L.d(sensorName, "onHostDestroy");
        stopUpdates();
    }

    @Override
    public void onHostPause() {
        L.d(sensorName, "onHostPause");
        isResumed = false;
    }

    @Override
    public void onHostResume() {
        L.d(sensorName, "onHostResume");
        isResumed = true;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        L.d(sensorName, "onSensorChanged");
        final int type = sensorEvent.sensor.getType();
        // Events of any other sensor type are ignored; only the configured sensorType is handled.
        if (type != sensorType) {
            return;
        }

        final double currentTime = System.currentTimeMillis();
        final float[] values = sensorEvent.values;
        // Example: with interval 100, a reading at 1050 ms after one emitted at 1000 ms has a gap
        // of 50 and is dropped. lastReading only moves when a reading passes.
        if ((currentTime - lastReading) >= interval) {
            lastReading = currentTime;

            WritableMap map = Arguments.createMap();
            switch (type) {
                case Sensor.TYPE_ACCELEROMETER:
                case Sensor.TYPE_GYROSCOPE:
                case Sensor.TYPE_MAGNETIC_FIELD:
                    // Three-axis sensors report x, y and z in values 0 to 2; pressure uses only
                    // values 0.
                    map.putDouble("x", values[0]);
                    map.putDouble("y", values[1]);
                    map.putDouble("z", values[2]);
                    break;
                case Sensor.TYPE_PRESSURE:
                    map.putDouble("pressure", values[0]);
                    break;
                default:
                    L.e(sensorName, "Sensor type '" + type + "' not implemented!");
                    // Unhandled types return without emitting, after lastReading has already been
                    // moved.
                    return;
            }
            // 拼接时间戳
            map.putDouble("timestamp", sensorTimestampToEpochMilliseconds(sensorEvent.timestamp));
            // 拼接sensorName
            map.putString("sensorName", sensorName);
            onSensorData(map);
        }
    }

    @Override
    public void onSensorData(ReadableMap readableMap) {
        if (getReactApplicationContext() != null) {
            // A RuntimeException from the bridge, such as one raised by emitting before the
            // JavaScript instance is ready, is logged and that reading is lost.
            try {
                getReactApplicationContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("onSensorData", readableMap);
            } catch (RuntimeException e) {
                L.e(sensorName, "java.lang.RuntimeException: Trying to invoke Javascript before CatalystInstance has been set!");
            }
        }
    }

    @Override
    @ReactMethod
    public void setUpdateInterval(int newIntervalInMs) {
        // The interval is kept here for the throttle in onSensorChanged and is also passed on to
        // the manager.
        interval = newIntervalInMs;
        if (mSensorManager != null) {
            mSensorManager.setUpdateInterval(newIntervalInMs);
        }
    }

    @Override
    @ReactMethod
    public void startUpdates() {
        if (mSensorManager != null) {
            boolean result = mSensorManager.startUpdates(this);
            L.d(sensorName, "startUpdates invoke result: " + result);
        }
    }

    @Override
    @ReactMethod
    public void stopUpdates() {
        if (mSensorManager != null) {
            boolean result = mSensorManager.stopUpdates(this);
            L.d(sensorName, "stopUpdates invoke result: " + result);
        }
    }
}
