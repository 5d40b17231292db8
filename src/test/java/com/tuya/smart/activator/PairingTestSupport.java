package com.tuya.smart.activator;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.Collections;

/** What the pairing tests share: a signed-up user on the local cloud and a home to pair into. */
final class PairingTestSupport {
    private PairingTestSupport() {
    }

    static void signUp() throws Exception {
        String code = LocalCloud.get().sendCode("86", "13800000000");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000000", "secret1", code, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String c, String m) {
                throw new AssertionError(m);
            }
        });
    }

    static long createHome() {
        long[] id = {0};
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Kitchen"), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                id[0] = bean.getHomeId();
            }

            @Override
            public void onError(String c, String m) {
                throw new AssertionError(m);
            }
        });
        return id[0];
    }
}
