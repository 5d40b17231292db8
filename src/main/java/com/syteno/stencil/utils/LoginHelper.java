package com.syteno.stencil.utils;

import android.content.Context;

import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

/** Signing out: at the cloud, then the bundles' own clean-up (TuyaWrapper's logout). */
public final class LoginHelper {
    private LoginHelper() {
    }

    public static void logoutServer(ILogoutCallback callback) {
        TuyaHomeSdk.getUserInstance().logout(callback);
    }

    public static void onLogout(Context context) {
        TuyaWrapper.onLogout(context);
    }
}
