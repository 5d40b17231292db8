package com.syteno.stencil.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * The country the app works for: the dialling code of the signed-in account (its phone code),
 * kept until the country data changes ({@link #clearCache()}).
 */
public class CountryUtils {
    private static String countryNumberCode;

    public static synchronized String getCountryNumberCode(Context context) {
        if (TextUtils.isEmpty(countryNumberCode)) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            countryNumberCode = user == null ? "" : user.getPhoneCode();
        }
        return countryNumberCode;
    }

    /** Whether the account is served outside China (the cloud's foreign region). */
    public static boolean isForeign() {
        return TuyaSdk.isForeignAccount();
    }

    public static synchronized void clearCache() {
        countryNumberCode = null;
    }
}
