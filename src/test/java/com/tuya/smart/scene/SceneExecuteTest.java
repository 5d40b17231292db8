package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.execute.ExecuteUtil;
import com.tuya.smart.scene.execute.model.ExecuteStatus;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A manual scene run through the scene bundle's execution: its actions reach the devices. */
@RunWith(RobolectricTestRunner.class)
public class SceneExecuteTest {

    @After
    public void resetCloud() {
        LocalCloud.reset();
    }

    private static NormalScene save(long homeId, String name, String devId) {
        SceneAction action = new SceneAction();
        action.setActionExecutor("dpIssue");
        action.setEntityId(devId);
        action.setExecutorProperty(Collections.singletonMap("1", true));
        NormalScene scene = new NormalScene();
        scene.setName(name);
        scene.setActions(new ArrayList<>(Collections.singletonList(action)));
        List<NormalScene> saved = new ArrayList<>();
        TuyaHomeSdk.getSceneServiceInstance().baseService().saveScene(homeId, scene, new IResultCallback<NormalScene>() {
            @Override public void onSuccess(NormalScene result) { saved.add(result); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return saved.get(0);
    }

    private static ExecuteStatus run(NormalScene scene) throws InterruptedException {
        List<ExecuteStatus> status = new ArrayList<>();
        ExecuteUtil.INSTANCE.executeManual(scene, new IResultCallback<ExecuteStatus>() {
            @Override public void onSuccess(ExecuteStatus result) { status.add(result); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        for (int i = 0; i < 500 && status.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return status.get(0);
    }

    @Test
    public void aSceneRunSwitchesItsDevicesUnlessTheyAreAllOfflineOrRemoved() throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000003");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000003", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
            @Override public void onSuccess(User user) { }
        });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Living"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
        });
        long homeId = home[0].getHomeId();
        DeviceBean lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "lamp", Collections.singletonMap("1", false));
        DeviceBean plug = LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));

        assertEquals(ExecuteStatus.EXECUTE_PUSH_COMPLETE, run(save(homeId, "Lights on", lamp.getDevId())));
        assertEquals(true, LocalCloud.get().device(lamp.getDevId()).getDps().get("1"));

        // a scene whose only device is offline is not sent
        plug.setIsOnline(false);
        assertEquals(ExecuteStatus.EXECUTE_ALL_OFFLINE, run(save(homeId, "Plug on", plug.getDevId())));
        assertEquals(false, LocalCloud.get().device(plug.getDevId()).getDps().get("1"));

        // nor one whose device is gone
        assertEquals(ExecuteStatus.EXECUTE_ALL_REMOVE, run(save(homeId, "Gone", "no-such-device")));
    }
}
