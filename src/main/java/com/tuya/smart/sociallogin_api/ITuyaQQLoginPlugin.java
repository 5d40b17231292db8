package com.tuya.smart.sociallogin_api;

/** The QQ sign-in plug-in, found by SocialLoginPluginManager. */
public interface ITuyaQQLoginPlugin {

    ITuyaQQLogin getQQLoginInstance();
}
