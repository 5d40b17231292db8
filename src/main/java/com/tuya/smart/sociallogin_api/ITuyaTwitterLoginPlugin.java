package com.tuya.smart.sociallogin_api;

/** The Twitter sign-in plug-in, found by SocialLoginPluginManager. */
public interface ITuyaTwitterLoginPlugin {

    ITuyaTwitterLogin getTwitterLoginInstance();
}
