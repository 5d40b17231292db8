package com.tuya.smart.sociallogin_api;

import android.content.Context;
import android.content.Intent;

/** Facebook sign-in (a sign-in service: its plug-in is not part of this app). */
public interface ITuyaFacebookLogin {

    boolean supportFacebook(Context context);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void logout();
}
