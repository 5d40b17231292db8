/*
 * Registers the music-control native module with React Native. Each call to createNativeModules
 * builds one new TYRCTThirdMusicControl for the given context. The package adds no view managers.
 */
package com.tuya.smart.rnplugin.tyrctthirdmusiccontrol;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class TYRCTThirdMusicControlPackage implements ReactPackage {

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.<NativeModule>singletonList(new TYRCTThirdMusicControl(reactContext));
  }
}
