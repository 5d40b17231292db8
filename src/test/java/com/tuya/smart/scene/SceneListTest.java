package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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

    @Test
    public void theCurrentHomesScenesAreSplitIntoAutomationsAndManualScenesAndByDevice() throws Exception {
        CloudHomes.start();

        // signed out: the cloud refuses the list
        String[] error = new String[1];
        SceneDataModelManager.getInstance().getSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override public void onError(String code, String msg) { error[0] = code; }
            @Override public void onSuc(List<SmartSceneBean> smart, List<SmartSceneBean> manual) { throw new AssertionError("listed while signed out"); }
        });
        assertNotNull(error[0]);

        long homeId = CloudHomes.signUpWithHome("13800000001");
        CloudHomes.switchTo(homeId);
        DeviceBean lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "lamp", Collections.singletonMap("1", false));
        DeviceBean plug = LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));
        SceneCondition motion = CloudHomes.whenOn(plug.getDevId());
        NormalScene lightsOn = CloudHomes.save(homeId, CloudHomes.scene("Lights on", lamp.getDevId(), null));
        CloudHomes.save(homeId, CloudHomes.scene("Plug follows", lamp.getDevId(), motion));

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
        assertEquals(manual, SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(lightsOn.getId()));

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
