/*
 * Registers with React Native one native module, a TYRCTFaceAliveDetectManager built on the
 * application context, and no view managers. The list is a fixed singleton, so the package
 * contributes exactly one module and no UI components.
 */
package com.tuya.smart.rnplugin.tyrctfacealivedetectmanager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class TYRCTFaceAliveDetectManagerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(
                new TYRCTFaceAliveDetectManager(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

}
