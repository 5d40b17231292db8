package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The scene bundle's scene list of the current home, fetched from the cloud into its cache. */
@RunWith(RobolectricTestRunner.class)
public class SceneListTest {

    @After
    public void resetCloud() {
        SceneDataModelManager.getInstance().onDestroy();
        LocalCloud.reset();
    }

    private static NormalScene scene(String name, String devId, SceneCondition condition) {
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

    private static <T> IResultCallback<T> saved(List<T> out) {
        return new IResultCallback<T>() {
            @Override public void onSuccess(T result) { out.add(result); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        };
    }

    @Test
    public void theCurrentHomesScenesAreSplitIntoAutomationsAndManualScenesAndByDevice() throws Exception {
        LocalCloud.reset();

        // signed out: the cloud refuses the list
        String[] error = new String[1];
        SceneDataModelManager.getInstance().getSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override public void onError(String code, String msg) { error[0] = code; }
            @Override public void onSuc(List<SmartSceneBean> smart, List<SmartSceneBean> manual) { throw new AssertionError("listed while signed out"); }
        });
        assertNotNull(error[0]);

        String code = LocalCloud.get().sendCode("86", "13800000001");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000001", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
            @Override public void onSuccess(User user) { }
        });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Living"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
        });
        long homeId = home[0].getHomeId();
        // the home the app has switched to (the cloud module's bundle family service keeps it)
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, new AbsBizBundleFamilyService() {
            @Override public long getCurrentHomeId() { return homeId; }
        });
        DeviceBean lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "lamp", Collections.singletonMap("1", false));
        DeviceBean plug = LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));
        SceneCondition motion = new SceneCondition();
        motion.setEntityId(plug.getDevId());
        motion.setEntityType(1);
        motion.setExpr(Collections.singletonList(Arrays.asList("$dp1", "==", true)));
        List<NormalScene> saved = new ArrayList<>();
        TuyaHomeSdk.getSceneServiceInstance().baseService().saveScene(homeId, scene("Lights on", lamp.getDevId(), null), saved(saved));
        TuyaHomeSdk.getSceneServiceInstance().baseService().saveScene(homeId, scene("Plug follows", lamp.getDevId(), motion), saved(saved));

        List<List<SmartSceneBean>> lists = new ArrayList<>();
        SceneDataModelManager.getInstance().getSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override public void onError(String c, String msg) { throw new AssertionError(msg); }
            @Override public void onSuc(List<SmartSceneBean> smart, List<SmartSceneBean> manual) { lists.add(smart); lists.add(manual); }
        });
        assertEquals(1, lists.get(0).size());
        assertEquals("Plug follows", lists.get(0).get(0).getName());
        assertTrue(lists.get(0).get(0).isSmartScene());
        assertEquals(1, lists.get(1).size());
        SmartSceneBean manual = lists.get(1).get(0);
        assertEquals("Lights on", manual.getName());
        assertEquals(lamp.getDevId(), manual.getActions().get(0).getEntityId());
        assertEquals(manual, SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(saved.get(0).getId()));

        // the plug's scenes: only the automation it triggers
        lists.clear();
        SceneDataModelManager.getInstance().getDevSceneList(plug.getDevId(), new SceneCacheDataManager.SceneDataRequestListener() {
            @Override public void onError(String c, String msg) { throw new AssertionError(msg); }
            @Override public void onSuc(List<SmartSceneBean> smart, List<SmartSceneBean> manualBeans) { lists.add(smart); lists.add(manualBeans); }
        });
        assertEquals(1, lists.get(0).size());
        assertEquals(0, lists.get(1).size());
    }
}
