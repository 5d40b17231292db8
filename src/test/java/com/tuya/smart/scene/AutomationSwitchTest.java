package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.syteno.stencil.event.UIUpdateEvent;
import com.syteno.stencil.event.type.UIUpdateEventModel;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.main.model.SceneListModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An automation switched off and on again from the scene tab's model, on the local cloud, which runs it when its
 * condition's data point is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomationSwitchTest {

    /** The scene lists' reload requests (what SceneNormalListPresenter reacts to). */
    public static class ListUpdates implements UIUpdateEvent {
        final List<Integer> types = new ArrayList<>();

        @Override
        public void onEventMainThread(UIUpdateEventModel model) {
            types.add(model.getTpye());
        }
    }

    private DeviceBean lamp;
    private DeviceBean plug;

    /** A home with a lamp and a plug, and the automation "Lamp follows plug" (on when the plug is on). */
    @Before
    public void homeWithLampFollowingPlug() throws Exception {
        CloudHomes.start();
        long homeId = CloudHomes.signUpWithHome("13800000004");
        CloudHomes.switchTo(homeId);
        lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "lamp", Collections.singletonMap("1", false));
        plug = LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));
        CloudHomes.save(homeId, CloudHomes.scene("Lamp follows plug", lamp.getDevId(), CloudHomes.whenOn(plug.getDevId())));
    }

    @After
    public void resetCloud() {
        SceneDataModelManager.getInstance().onDestroy();
        LocalCloud.reset();
    }

    private static SmartSceneBean automation() {
        List<SmartSceneBean> smart = new ArrayList<>();
        SceneDataModelManager.getInstance().getSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override public void onError(String c, String msg) { throw new AssertionError(msg); }
            @Override public void onSuc(List<SmartSceneBean> smartBeans, List<SmartSceneBean> manual) { smart.addAll(smartBeans); }
        });
        return smart.get(0);
    }

    @Test
    public void anAutomationIsSwitchedOffAndOnAndTheListsReload() throws Exception {
        String id = automation().getId();
        assertTrue(automation().isEnabled());

        ListUpdates lists = new ListUpdates();
        TuyaSdk.getEventBus().register(lists);
        SceneListModel model = new SceneListModel(RuntimeEnvironment.getApplication(), new SafeHandler(Looper.getMainLooper()));
        model.disableSmart(id);
        ShadowLooper.idleMainLooper();
        assertFalse(automation().isEnabled());
        model.enableSmart(id);
        ShadowLooper.idleMainLooper();
        assertTrue(automation().isEnabled());
        assertEquals(Arrays.asList(909, 909), lists.types);
        TuyaSdk.getEventBus().unregister(lists);
    }

    private void switchPlug(boolean on) {
        TuyaHomeSdk.newDeviceInstance(plug.getDevId()).publishDps("{\"1\":" + on + "}", new IResultCallback() {
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
            @Override public void onSuccess() { }
        });
    }

    @Test
    public void theCloudRunsAnAutomationWhenItsConditionIsReportedUnlessItIsOff() throws Exception {
        // the plug reports off: the condition does not hold; on: the lamp comes on
        switchPlug(false);
        assertEquals(false, LocalCloud.get().device(lamp.getDevId()).getDps().get("1"));
        switchPlug(true);
        assertEquals(true, LocalCloud.get().device(lamp.getDevId()).getDps().get("1"));

        // switched off on the scene tab, it no longer runs
        LocalCloud.get().device(lamp.getDevId()).getDps().put("1", false);
        new SceneListModel(RuntimeEnvironment.getApplication(), new SafeHandler(Looper.getMainLooper())).disableSmart(automation().getId());
        ShadowLooper.idleMainLooper();
        switchPlug(false);
        switchPlug(true);
        assertEquals(false, LocalCloud.get().device(lamp.getDevId()).getDps().get("1"));
    }
}
