package com.tuya.smart.sociallogin_api;

/** The Amazon sign-in plug-in, found by SocialLoginPluginManager. */
public interface ITuyaAmazonLoginPlugin {

    ITuyaAmazonLogin getAmazonLoginInstance();
}
