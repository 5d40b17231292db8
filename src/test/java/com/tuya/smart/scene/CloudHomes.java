package com.tuya.smart.scene;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The scene and group tests' start: an empty local cloud, a user with one home. */
public final class CloudHomes {

    private CloudHomes() {
    }

    /** An empty local cloud (the application's start has started the bundles). */
    public static void start() {
        LocalCloud.reset();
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

    /** A scene that switches a device's first data point on; with a condition, an automation. */
    public static NormalScene scene(String name, String devId, SceneCondition condition) {
        SceneAction action = new SceneAction();
        action.setActionExecutor("dpIssue");
        action.setEntityId(devId);
        action.setExecutorProperty(Collections.singletonMap("1", true));
        NormalScene scene = new NormalScene();
        scene.setName(name);
        scene.setActions(new ArrayList<>(Collections.singletonList(action)));
        if (condition != null) scene.setConditions(new ArrayList<>(Collections.singletonList(condition)));
        return scene;
    }

    /** Saves a scene into a home on the cloud; the saved scene. */
    public static NormalScene save(long homeId, NormalScene scene) {
        List<NormalScene> saved = new ArrayList<>();
        TuyaHomeSdk.getSceneServiceInstance().baseService().saveScene(homeId, scene, new IResultCallback<NormalScene>() {
            @Override public void onSuccess(NormalScene result) { saved.add(result); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return saved.get(0);
    }

    /** The condition "a device's first data point is on". */
    public static SceneCondition whenOn(String devId) {
        SceneCondition condition = new SceneCondition();
        condition.setEntityId(devId);
        condition.setEntityType(1);
        condition.setExpr(Collections.singletonList(Arrays.asList("$dp1", "==", true)));
        return condition;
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
