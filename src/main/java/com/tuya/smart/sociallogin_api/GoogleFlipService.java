package com.tuya.smart.sociallogin_api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

/**
 * Google's account linking (a sign-in service that is not here), looked up by this class's name:
 * whether the screen was opened from Google and the user is not signed in yet.
 */
public abstract class GoogleFlipService extends MicroService {
    public abstract boolean checkIsFromGoogleButNotLogin(Activity activity);

    /** Asks whether the account can be linked to Google Assistant by a deep link. */
    public abstract void isSupportBindGoogleFlip(ITuyaGoogleFlipDpLink callback);
}
