package com.tuya.smart.bind.api;

import android.app.Activity;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

/** Links the account to a voice assistant (true: linked in the app; false: its web page was opened). */
public interface ITuyaSocialLoginBindManager {
    void alexaBind(Activity activity, String homeId, ITuyaResultCallback<Boolean> callback);

    void googleBind(Activity activity, String homeId, ITuyaResultCallback<Boolean> callback);
}
