/*
 * Registers four native modules, each a TYRCTSensorsManager bound to one sensor type under its own
 * JavaScript name: gyroscope, accelerometer, magnetometer and barometer. Each module is a separate
 * instance with its own interval and throttle state. The package provides no view managers.
 */
package com.tuya.smart.rnplugin.tyrctsensorsmanager;

import android.hardware.Sensor;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TYRCTSensorsManagerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // These names are what getName returns, so JavaScript looks up each module by these
        // strings.
        return Arrays.asList(
                new TYRCTSensorsManager(reactContext, "TYRCTGyroscopeManager", Sensor.TYPE_GYROSCOPE),
                new TYRCTSensorsManager(reactContext, "TYRCTAccelerometerManager", Sensor.TYPE_ACCELEROMETER),
                new TYRCTSensorsManager(reactContext, "TYRCTMagnetometerManager", Sensor.TYPE_MAGNETIC_FIELD),
                new TYRCTSensorsManager(reactContext, "TYRCTBarometerManager", Sensor.TYPE_PRESSURE)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
