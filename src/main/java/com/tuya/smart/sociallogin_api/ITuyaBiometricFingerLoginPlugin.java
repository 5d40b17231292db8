package com.tuya.smart.sociallogin_api;

/** The fingerprint sign-in plug-in, found by SocialLoginPluginManager. */
public interface ITuyaBiometricFingerLoginPlugin {

    ITuyaBiometricFingerLogin getBiometricFingerLogInstance();
}
