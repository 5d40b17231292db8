/*
 * Bridges the device's music-stream volume to React Native. JavaScript can set the volume, read
 * the current and maximum values through callbacks, and receive "volumeChanged" events. The
 * AudioManager is looked up on first use by any of the three volume methods and then cached in a
 * field. initialize adds the module as a lifecycle listener. onHostResume then registers a
 * VolumeReceiver whose listener forwards each map to volumeChanged, which emits it to JavaScript.
 * onHostDestroy or unRegisterChanged unregisters the receiver and clears the field, so a later
 * resume can register a new one.
 */
package com.tuya.smart.rnplugin.tyrctvolumemanager;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class TYRCTVolumeManager extends ReactContextBaseJavaModule implements ITYRCTVolumeManagerSpec, LifecycleEventListener {

    /**
     * Non-null only while a receiver is registered; onHostResume checks this to avoid registering
     * twice.
     */
    private VolumeReceiver volumeReceiver;

    public TYRCTVolumeManager(ReactApplicationContext reactContext) {
        super(reactContext);

        reactApplicationContext = reactContext;
    }

    private AudioManager mAudioManager;

    private ReactApplicationContext reactApplicationContext;


    private void setStreamVolume(int volume) {
        if (mAudioManager == null) {
            // Created lazily from the application context, so no activity needs to be present.
            mAudioManager = (AudioManager) getReactApplicationContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // FLAG_SHOW_UI makes the system show its volume panel for each change made from
        // JavaScript.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_SHOW_UI);
    }

    @ReactMethod
    @Override
    public void changeVolume(float volume) {
        // The cast drops the fraction toward zero, so 7.9 sets index 7 and 0.5 sets 0.
        int iRealVolume = (int) volume;
        setStreamVolume(iRealVolume);
    }

    @ReactMethod
    @Override
    public void getCurrentVolume(Callback successCallback) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getReactApplicationContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // The volume is an integer index, widened here and sent under the key "volume".
        float currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        WritableMap params = Arguments.createMap();
        params.putDouble("volume", currentVolume);
        successCallback.invoke(params);
    }

    @ReactMethod
    @Override
    public void getMaxVolume(Callback successCallback) {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getReactApplicationContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        float maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        WritableMap params = Arguments.createMap();
        // Uses the same "volume" key as getCurrentVolume, so the caller tells the two values apart
        // only by which method it called.
        params.putDouble("volume", maxVolume);
        successCallback.invoke(params);
    }

    @Override
    public void initialize() {
        // Without this, onHostResume never runs and no volume events are ever emitted.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onHostResume() {
        // Registers at most one receiver; later resumes do nothing until the field is cleared by
        // onHostDestroy or unRegisterChanged.
        if (this.volumeReceiver == null && reactApplicationContext != null) {
            volumeReceiver = new VolumeReceiver(new VolumeChangeListener() {
                @Override
                public void onChange(WritableMap volume) {
                    volumeChanged(volume);
                }
            });
            IntentFilter intentFilter = new IntentFilter();
            // The same action string that VolumeReceiver checks before it reports anything.
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            reactApplicationContext.registerReceiver(volumeReceiver, intentFilter);
        }
    }

    /**
     * Pausing leaves the receiver registered, so events continue while the host is in the
     * background.
     */
    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        if (volumeReceiver != null) {
            if (reactApplicationContext != null) {
                reactApplicationContext.unregisterReceiver(volumeReceiver);
                volumeReceiver = null;
            }
        }
    }

    @ReactMethod
    @Override
    public void unRegisterChanged() {
        // Lets JavaScript stop events early; because the field is cleared, the next onHostResume
        // registers a fresh receiver.
        if (volumeReceiver != null) {
            if (reactApplicationContext != null) {
                reactApplicationContext.unregisterReceiver(volumeReceiver);
                volumeReceiver = null;
            }
        }
    }

    @Override
    public void volumeChanged(ReadableMap volume) {
        // The payload is the map built by VolumeReceiver, whose single key is "volumeAfter".
        if (getReactApplicationContext() != null) {
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("volumeChanged", volume);
        }

    }

    @Override
    public String getName() {
        return "TYRCTVolumeManager";
    }
}
