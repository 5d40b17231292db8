/*
 * Gives callers the login objects for Twitter, Facebook, QQ, Amazon and fingerprint login without
 * a direct dependency on those modules. Each plugin is fetched once from SocialLoginPluginManager
 * when this class initializes, which first triggers that class's own plugin loading. A module that
 * is absent leaves its field null. Each getter checks its plugin and returns null in that case, so
 * callers must handle null for every login type.
 */
package com.tuya.smart.socialloginmanager;

import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLoginPlugin;
import com.tuya.smart.sociallogin_api.ITuyaBiometricFingerLogin;
import com.tuya.smart.sociallogin_api.ITuyaBiometricFingerLoginPlugin;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLoginPlugin;
import com.tuya.smart.sociallogin_api.ITuyaQQLogin;
import com.tuya.smart.sociallogin_api.ITuyaQQLoginPlugin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLoginPlugin;

public class SocialLoginManager {
    private static final String TAG = "SocialLoginManager";

    /**
     * These fields are static final, so a plugin registered after this class initializes is never
     * seen here.
     */
    private static final ITuyaTwitterLoginPlugin mTwitterLognPlugin = SocialLoginPluginManager.service
            (ITuyaTwitterLoginPlugin.class);
    private static final ITuyaFacebookLoginPlugin mFacebookLoginPlugin = SocialLoginPluginManager.service
            (ITuyaFacebookLoginPlugin.class);
    private static final ITuyaQQLoginPlugin mTuyaQQLoginPlugin = SocialLoginPluginManager.service
            (ITuyaQQLoginPlugin.class);
    private static final ITuyaAmazonLoginPlugin mAmazonLoginPlugin = SocialLoginPluginManager.service
            (ITuyaAmazonLoginPlugin.class);
    private static final ITuyaBiometricFingerLoginPlugin sBiometricFingerLoginPlugin = SocialLoginPluginManager
            .service(ITuyaBiometricFingerLoginPlugin.class);

    /**
     * Returns null when the Amazon plugin was not registered; otherwise it returns whatever the
     * plugin hands out.
     */
    public static ITuyaAmazonLogin getAmazonLoginInstance() {
        if (mAmazonLoginPlugin == null) {
            return null;
        }
        return mAmazonLoginPlugin.getAmazonLoginInstance();
    }

    public static ITuyaBiometricFingerLogin
    getBiometricFingerLoginInstance() {
        if (sBiometricFingerLoginPlugin == null) {
            return null;
        }
        return sBiometricFingerLoginPlugin.getBiometricFingerLogInstance();
    }

    public static ITuyaFacebookLogin getFacebookLoginInstance() {
        if (mFacebookLoginPlugin == null) {
            return null;
        }
        return mFacebookLoginPlugin.getFacebookLoginInstance();
    }

    public static ITuyaQQLogin getQQLoginInstance() {
        if (mTuyaQQLoginPlugin == null) {
            return null;
        }
        return mTuyaQQLoginPlugin.getQQLoginInstance();
    }

    public static ITuyaTwitterLogin getTwitterLoginInstance() {
        if (mTwitterLognPlugin == null) {
            return null;
        }
        return mTwitterLognPlugin.getTwitterLoginInstance();
    }
}
