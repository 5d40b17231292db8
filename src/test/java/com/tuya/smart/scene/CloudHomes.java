package com.tuya.smart.scene;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The scene and group tests' start: the bundles on an empty local cloud, a user with one home. */
public final class CloudHomes {

    private CloudHomes() {
    }

    public static void start() {
        LocalCloud.reset();
        TuyaWrapper.init(RuntimeEnvironment.getApplication(), (code, builder) -> { }, name -> { });
    }

    /** Signs a new user up with the code the cloud sent and makes their home; its id. */
    public static long signUpWithHome(String phone) throws Exception {
        String code = LocalCloud.get().sendCode("86", phone);
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
            @Override public void onSuccess(User user) { }
        });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Living"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
        });
        return home[0].getHomeId();
    }

    /** The home the app has switched to (the cloud module's bundle family service keeps it). */
    public static AbsBizBundleFamilyService switchTo(long homeId) {
        AbsBizBundleFamilyService family = new AbsBizBundleFamilyService() {
            @Override public long getCurrentHomeId() { return homeId; }
        };
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, family);
        return family;
    }
}
