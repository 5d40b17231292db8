package com.tuya.smart.bind.api;

import android.app.Activity;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

/** Links a home to a voice assistant's account (Alexa, Google): true when the app's own link flow was taken. */
public interface ITuyaSocialLoginBindManager {
    void alexaBind(Activity activity, String homeId, ITuyaResultCallback<Boolean> callback);

    void googleBind(Activity activity, String homeId, ITuyaResultCallback<Boolean> callback);
}
