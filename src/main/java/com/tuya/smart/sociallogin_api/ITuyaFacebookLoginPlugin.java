package com.tuya.smart.sociallogin_api;

/** The Facebook sign-in plug-in, found by SocialLoginPluginManager. */
public interface ITuyaFacebookLoginPlugin {

    ITuyaFacebookLogin getFacebookLoginInstance();
}
