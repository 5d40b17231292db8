package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.calvito.module.tuya.bean.LeTuyaScene;
import cn.calvito.module.tuya.utils.TuyaAdapter;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The scene SDK's own services (com.tuya.smart.scene.lib) where the app's scenes tab calls them, on the local cloud. */
@RunWith(RobolectricTestRunner.class)
public class SceneLibServicesTest {
    private long homeId;
    private DeviceBean lamp;
    private DeviceBean plug;

    @Before
    public void homeWithAutomation() throws Exception {
        CloudHomes.start();
        homeId = CloudHomes.signUpWithHome("13800000032");
        lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "pid-lamp-lib", Collections.singletonMap("1", false));
        plug = LocalCloud.get().addDevice(homeId, 0, "Plug", "pid-plug-lib", Collections.singletonMap("1", false));
        CloudHomes.save(homeId, CloudHomes.scene("Lamp follows plug", lamp.getDevId(), CloudHomes.whenOn(plug.getDevId())));
    }

    @After
    public void resetCloud() {
        LocalCloud.reset();
    }

    private List<NormalScene> homeScenes() {
        List<NormalScene> scenes = new ArrayList<>();
        TuyaHomeSdk.getSceneServiceInstance().baseService().getSimpleSceneAll(homeId, new IResultCallback<List<NormalScene>>() {
            @Override public void onSuccess(List<NormalScene> result) { scenes.addAll(result); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return scenes;
    }

    @Test
    public void anAutomationSwitchedOffOnTheScenesTabIsOffOnTheCloud() {
        // the scenes tab's card of the home's automation, switched off
        LeTuyaScene card = TuyaAdapter.adaptScene(homeScenes().get(0));
        assertTrue(card.isAutoScene() && card.isStatus());
        card.changeSceneStatus(false);
        ShadowLooper.idleMainLooper();
        assertFalse(card.isStatus());
        assertFalse(homeScenes().get(0).isEnabled());
    }

    @Test
    public void aRuleThatIsNotThereAnswersWithTheCloudsError() {
        String[] error = new String[1];
        TuyaHomeSdk.getSceneServiceInstance().baseService().enableAutomation("no-such-rule", new IResultCallback<Boolean>() {
            @Override public void onSuccess(Boolean result) { throw new AssertionError("enabled"); }
            @Override public void onError(String code, String message) { error[0] = code; }
        });
        assertEquals("SCENE_NOT_EXIST", error[0]);
    }
}
