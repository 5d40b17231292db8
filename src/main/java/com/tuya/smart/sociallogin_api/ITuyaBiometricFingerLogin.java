package com.tuya.smart.sociallogin_api;

/** Fingerprint sign-in (its plug-in is not part of this app). */
public interface ITuyaBiometricFingerLogin {
}
