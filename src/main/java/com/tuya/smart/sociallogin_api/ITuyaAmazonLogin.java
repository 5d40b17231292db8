package com.tuya.smart.sociallogin_api;

import android.app.Activity;

/** Amazon sign-in and the Alexa skill (a sign-in service: its plug-in is not part of this app). */
public interface ITuyaAmazonLogin {

    void checkSkillTips(Activity activity, long homeId);

    /** Whether the account can be linked to Alexa from the app. */
    void supportAlexaFlip(Activity activity, ITuyaAlexaSupport callback);

    /** Opens Alexa's link flow at the given page. */
    void alexaBind(Activity activity, String url, String state);
}
