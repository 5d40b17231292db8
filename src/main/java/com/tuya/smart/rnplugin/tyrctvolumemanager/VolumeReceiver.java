/*
 * Turns volume-change broadcasts into a map for the listener given at construction. Only
 * broadcasts for the music stream are passed on. The value sent under "volumeAfter" is read again
 * from AudioManager rather than taken from the intent.
 */
package com.tuya.smart.rnplugin.tyrctvolumemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

class VolumeReceiver extends BroadcastReceiver {
    private VolumeChangeListener callback;

    VolumeReceiver(VolumeChangeListener volumeChangeListener) {
        callback = volumeChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // If the stream-type extra is absent, getInt yields 0, which is compared against
        // STREAM_MUSIC like any other stream.
        int streamType = intent.getExtras().getInt("android.media.EXTRA_VOLUME_STREAM_TYPE");
        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION") && streamType == AudioManager.STREAM_MUSIC) {
            int volumeAfter = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            WritableMap params = Arguments.createMap();
            params.putDouble("volumeAfter", volumeAfter);
            callback.onChange(params);

        }
    }
}
