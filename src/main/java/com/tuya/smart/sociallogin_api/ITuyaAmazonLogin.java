package com.tuya.smart.sociallogin_api;

import android.app.Activity;

/** Amazon sign-in and the Alexa skill (a sign-in service: its plug-in is not part of this app). */
public interface ITuyaAmazonLogin {

    void checkSkillTips(Activity activity, long homeId);

    /** Asks whether the account can be linked to Alexa from the app. */
    void supportAlexaFlip(Activity activity, ITuyaAlexaSupport callback);

    /** Links the account to Alexa in the app, from its link page's address. */
    void alexaBind(Activity activity, String url, String code);
}
