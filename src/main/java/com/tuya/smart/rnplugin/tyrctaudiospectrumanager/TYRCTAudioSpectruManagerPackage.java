/*
 * Registers this plugin with React Native: each call to createNativeModules supplies one new
 * TYRCTAudioSpectruManager bound to the given context, and no view managers are added, so the
 * plugin exposes methods and events but no UI components.
 */
package com.tuya.smart.rnplugin.tyrctaudiospectrumanager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class TYRCTAudioSpectruManagerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new TYRCTAudioSpectruManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
