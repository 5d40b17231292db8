/*
 * Exposes media-playback queries and controls to React Native JavaScript under the module name
 * TYRCTThirdMusicControl. Each bridge method hands the current activity and the caller's two
 * callbacks to one ThirdMusicControlManager. The manager reports failure through the error
 * callback and otherwise answers through the success callback. The four control methods differ
 * only in the action constant they pass.
 */
package com.tuya.smart.rnplugin.tyrctthirdmusiccontrol;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tuya.smart.rnplugin.tyrctthirdmusiccontrol.manager.ThirdMusicControlManager;

public class TYRCTThirdMusicControl extends ReactContextBaseJavaModule implements ITYRCTThirdMusicControlSpec {
    /**
     * The manager has no fields, so calls routed through this shared instance do not affect each
     * other.
     */
    private final ThirdMusicControlManager proxy = new ThirdMusicControlManager();

    public TYRCTThirdMusicControl(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void isMusicActive(Callback successCallback, Callback errorCallback){
        // getCurrentActivity is null when no activity is attached, and the manager then calls
        // errorCallback with no arguments.
        proxy.musicActiveProxy(getCurrentActivity(), successCallback, errorCallback);
    }

    @Override
    @ReactMethod
    public void pausePlayMusic(Callback successCallback, Callback errorCallback){
        // Success here means the media key was dispatched, not that any player acted on it.
        proxy.musicActionControlProxy(getCurrentActivity(), successCallback, errorCallback, ThirdMusicControlManager.ACTION_PAUSE);
    }

    @Override
    @ReactMethod
    public void skipToNextMusic(Callback successCallback, Callback errorCallback){
        proxy.musicActionControlProxy(getCurrentActivity(), successCallback, errorCallback, ThirdMusicControlManager.ACTION_NEXT);
    }

    @Override
    @ReactMethod
    public void skipToPreviousMusic(Callback successCallback, Callback errorCallback){
        proxy.musicActionControlProxy(getCurrentActivity(), successCallback, errorCallback, ThirdMusicControlManager.ACTION_PREVIOUS);
    }

    @Override
    @ReactMethod
    public void startPlayMusic(Callback successCallback, Callback errorCallback){
        proxy.musicActionControlProxy(getCurrentActivity(), successCallback, errorCallback, ThirdMusicControlManager.ACTION_PLAY);
    }

    @Override
    public String getName() {
        // Must match the name JavaScript uses to look up this native module.
        return "TYRCTThirdMusicControl";
    }


}
