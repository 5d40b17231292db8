package com.tuya.smart.personal;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/** The account tests' start: a fresh local cloud with one account signed up (and signed in) by phone. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    public static void signUpByPhone(String countryCode, String phone) throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode(countryCode, phone);
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone(countryCode, phone, "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
    }
}
