/*
 * Checks the preconditions for each music request and routes it to the ThirdMusicControlModel
 * singleton. Both entry points fail fast through the error callback, with no arguments, when the
 * activity or its audio service is missing. Otherwise the query path answers with a boolean. The
 * control path sends the chosen media key and then reports success with no arguments.
 */
package com.tuya.smart.rnplugin.tyrctthirdmusiccontrol.manager;

import android.app.Activity;
import android.media.AudioManager;

import com.facebook.react.bridge.Callback;
import com.tuya.smart.rnplugin.tyrctthirdmusiccontrol.model.ThirdMusicControlModel;

public class ThirdMusicControlManager {

    /**
     * Action codes passed in by the React module. Any other value is accepted but sends no key.
     */
    public static final int ACTION_PLAY = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_NEXT = 3;
    public static final int ACTION_PREVIOUS = 4;

    public void musicActiveProxy(Activity activity, final Callback successCallback, final Callback errorCallback) {
        if (null == activity) {
            errorCallback.invoke();
            return;
        }
        AudioManager audioManager = ThirdMusicControlModel.INSTANCE.getAudioManager(activity);
        if (null == audioManager) {
            errorCallback.invoke();
            return;
        }
        // The success callback receives one boolean, true while the system reports music playing.
        successCallback.invoke(ThirdMusicControlModel.INSTANCE.isMusicActive(audioManager));
    }

    public void musicActionControlProxy(Activity activity, final Callback successCallback, final Callback errorCallback, int actionType) {
        if (null == activity) {
            errorCallback.invoke();
            return;
        }
        AudioManager audioManager = ThirdMusicControlModel.INSTANCE.getAudioManager(activity);
        if (null == audioManager) {
            errorCallback.invoke();
            return;
        }
        switch (actionType) {
            case ACTION_PLAY:
                ThirdMusicControlModel.INSTANCE.playMusic(audioManager);
                break;
            case ACTION_PAUSE:
                ThirdMusicControlModel.INSTANCE.pauseMusic(audioManager);
                break;
            case ACTION_NEXT:
                ThirdMusicControlModel.INSTANCE.nextMusic(audioManager);
                break;
            case ACTION_PREVIOUS:
                ThirdMusicControlModel.INSTANCE.previousMusic(audioManager);
                break;
            // An unknown actionType sends nothing yet still reaches the success callback below.
            // For example, actionType 5 reports success.
            default:
                break;
        }
        // Exactly one of the two callbacks runs per call, as a React Native callback may be
        // invoked only once.
        successCallback.invoke();
    }

}
