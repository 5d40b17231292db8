/*
 * Gives user feedback by vibrating the device and/or playing a bundled sound, with each path gated
 * by its own stored preference flag. The option code chooses the paths: 1 vibrates, 2 plays the
 * sound, and 3 does both. The MediaPlayer is built the first time a sound is needed and reused on
 * later calls, and destroy releases it.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.api.MicroContext;

public class ShakeAndVoiceHolder {
    private static final int OPTION_SHAKE = 1;
    private static final int OPTION_VOICE = 2;
    private static final int OPTION_VOICE_SHAKE = 3;

    MediaPlayer mMediaPlayer;

    public void action(int option) {
        if (PreferencesUtil.getBoolean("setting_shake_state", false) && (option == OPTION_SHAKE || option == OPTION_VOICE_SHAKE)) {
            Vibrator vibrator = (Vibrator) MicroContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 10 ms, then vibrates for 400 ms, and the repeat index -1 plays it
            // once.
            vibrator.vibrate(new long[]{10, 400}, -1);
        }
        if (PreferencesUtil.getBoolean("setting_voice_state", false) && (option == OPTION_VOICE || option == OPTION_VOICE_SHAKE)) {
            // Any failure while loading or starting the sound is swallowed, so the sound path of
            // action never throws.
            try {
                // The player is created and prepared only on the first sound, and later calls just
                // start it again.
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setVolume(1, 1);
                    AssetFileDescriptor mp3 = MicroContext.getApplication().getAssets().openFd("dp_sound.mp3");
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
                    mMediaPlayer.setDataSource(mp3.getFileDescriptor(), mp3.getStartOffset(), mp3.getLength());
                    mMediaPlayer.prepare();
                    // The descriptor can be closed once prepare has returned, because the data
                    // source has already been set from its range.
                    mp3.close();
                }
                mMediaPlayer.start();
            } catch (Exception e) {
            }

        }
    }

    public void destroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

}
