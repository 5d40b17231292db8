package com.tuya.smart.sociallogin_api;

import android.app.Activity;

/** Amazon sign-in and the Alexa skill (a sign-in service: its plug-in is not part of this app). */
public interface ITuyaAmazonLogin {

    void checkSkillTips(Activity activity, long homeId);
}
