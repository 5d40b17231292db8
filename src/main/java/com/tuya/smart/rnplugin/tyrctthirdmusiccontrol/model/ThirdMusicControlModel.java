/*
 * Wraps the system AudioManager in an enum singleton. It fetches the audio service from an
 * activity, reports whether music is playing and simulates media buttons. Each control method
 * sends a key-down then a key-up event for one media key code. Each control method returns without
 * action when given a null manager instead of throwing.
 */
package com.tuya.smart.rnplugin.tyrctthirdmusiccontrol.model;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

public enum ThirdMusicControlModel {
    INSTANCE;
    /**
     * Nullable because getSystemService can return null. The activity itself must be non-null, or
     * the call throws.
     */
    @Nullable
    public AudioManager getAudioManager(Activity activity) {
        return (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Down is sent before up so the pair reads as one complete button press.
     */
    private void dispatchMediaKeyEvent(AudioManager audioManager, int mediaKey) {
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, mediaKey);
        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, mediaKey);
        audioManager.dispatchMediaKeyEvent(keyEventDown);
        audioManager.dispatchMediaKeyEvent(keyEventUp);
    }

    public boolean isMusicActive(AudioManager audioManager) {
        if (null == audioManager) {
            return false;
        }
        // Reflects music playback from any app, not only this one.
        return audioManager.isMusicActive();
    }

    public void playMusic(AudioManager audioManager) {
        if (null == audioManager) {
            return;
        }
        dispatchMediaKeyEvent(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    public void pauseMusic(AudioManager audioManager) {
        if (null == audioManager) {
            return;
        }
        dispatchMediaKeyEvent(audioManager, KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    public void nextMusic(AudioManager audioManager) {
        if (null == audioManager) {
            return;
        }
        dispatchMediaKeyEvent(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    public void previousMusic(AudioManager audioManager) {
        if (null == audioManager) {
            return;
        }
        dispatchMediaKeyEvent(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

}
