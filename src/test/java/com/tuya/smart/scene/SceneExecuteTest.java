package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.execute.ExecuteUtil;
import com.tuya.smart.scene.execute.model.ExecuteStatus;
import com.tuya.smart.scene.model.NormalScene;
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

    private static ExecuteStatus run(NormalScene scene) throws InterruptedException {
        Object answer = answer(scene);
        if (answer instanceof String) throw new AssertionError(answer);
        return (ExecuteStatus) answer;
    }

    /** Runs a scene and waits for its callback: the status, or the error's message. */
    private static Object answer(NormalScene scene) throws InterruptedException {
        List<Object> answer = new ArrayList<>();
        ExecuteUtil.INSTANCE.executeManual(scene, new IResultCallback<ExecuteStatus>() {
            @Override public void onSuccess(ExecuteStatus result) { answer.add(result); }
            @Override public void onError(String code, String error) { answer.add(String.valueOf(error)); }
        });
        for (int i = 0; i < 500 && answer.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get(0);
    }

    @Test
    public void aSceneRunSwitchesItsDevicesUnlessTheyAreAllOfflineOrRemoved() throws Exception {
        CloudHomes.start();
        long homeId = CloudHomes.signUpWithHome("13800000003");
        DeviceBean lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "lamp", Collections.singletonMap("1", false));
        DeviceBean plug = LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));

        assertEquals(ExecuteStatus.EXECUTE_PUSH_COMPLETE, run(CloudHomes.save(homeId, CloudHomes.scene("Lights on", lamp.getDevId(), null))));
        assertEquals(true, LocalCloud.get().device(lamp.getDevId()).getDps().get("1"));

        // a scene whose only device is offline is not sent
        plug.setIsOnline(false);
        assertEquals(ExecuteStatus.EXECUTE_ALL_OFFLINE, run(CloudHomes.save(homeId, CloudHomes.scene("Plug on", plug.getDevId(), null))));
        assertEquals(false, LocalCloud.get().device(plug.getDevId()).getDps().get("1"));

        // nor one whose device is gone
        assertEquals(ExecuteStatus.EXECUTE_ALL_REMOVE, run(CloudHomes.save(homeId, CloudHomes.scene("Gone", "no-such-device", null))));
    }

    @Test
    public void aSceneTheRunCannotTakeAnswersWithAnError() throws Exception {
        // a scene not saved yet has no id to run under
        assertTrue(answer(CloudHomes.scene("Lights on", "lamp", null)) instanceof String);
    }
}
