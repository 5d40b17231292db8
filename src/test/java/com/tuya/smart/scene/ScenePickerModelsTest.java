package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.os.Message;

import com.syteno.stencil.bean.ActionBeanWrapper;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.model.ActionListModel;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.condition.model.DevConditionListModel;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The pickers' models: a device's functions for a scene action and its data points as conditions, from the local cloud. */
@RunWith(RobolectricTestRunner.class)
public class ScenePickerModelsTest {

    @After
    public void resetCloud() {
        LocalCloud.reset();
    }

    private static SchemaBean dp(String id, String code, String mode, String type) {
        SchemaBean s = new SchemaBean();
        s.id = id;
        s.code = code;
        s.name = code;
        s.mode = mode;
        s.setProperty("{\"type\":\"" + type + "\"}");
        return s;
    }

    private DeviceBean fan;
    private final List<Integer> messages = new ArrayList<>();
    private final SafeHandler handler = new SafeHandler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) { messages.add(msg.what); }
    };

    /** A fan: a switch and a speed that scenes may set, and a temperature it only reports. */
    private void homeWithFan() throws Exception {
        CloudHomes.start();
        long homeId = CloudHomes.signUpWithHome("13800000005");
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", false);
        dps.put("2", 30);
        fan = LocalCloud.get().addDevice(homeId, 0, "Fan", "pid-fan2", dps);
        Map<String, SchemaBean> schema = new HashMap<>();
        schema.put("1", dp("1", "switch", "rw", "bool"));
        schema.put("2", dp("2", "speed", "rw", "value"));
        schema.put("3", dp("3", "temp_current", "ro", "value"));
        LocalPanels.publishSchema("pid-fan2", schema);
    }

    @Test
    public void aDevicesDataPointsAreConditionsAndAChoiceIsKeptOnOneOnly() throws Exception {
        homeWithFan();
        DevConditionListModel model = new DevConditionListModel(RuntimeEnvironment.getApplication(), handler);
        model.getConditionActionList(fan.getDevId());
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList(2), messages);
        List<ConditionBeanWrapper> rows = model.getConditionBeanList();
        assertEquals(3, rows.size());
        assertEquals("bool", rows.get(0).getType());
        assertEquals(Collections.singletonList("=="), rows.get(0).getOperators());
        ConditionBeanWrapper speed = model.getConditionActionBean(2);
        assertEquals("value", speed.getType());
        speed.setChoosedOperator(">");
        speed.setChooseKey(50);
        assertEquals(true, model.updateConditionActionWrapper(speed));
        ConditionBeanWrapper other = model.getConditionActionBean(1);
        other.setChooseKey(true);
        model.updateConditionActionWrapper(other);
        assertNull(model.getConditionActionBean(2).getChooseKey());
    }

    @Test
    public void aDevicesWritableDataPointsAreListedWithTheEditedTasksValueChosen() throws Exception {
        homeWithFan();
        ActionListModel model = new ActionListModel(RuntimeEnvironment.getApplication(), handler, false);
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask(fan.getDevId(), Collections.singletonMap("2", 60));
        model.requestActionList(fan.getDevId(), task);
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList(1201), messages);
        List<ActionBeanWrapper> rows = model.getActionList();
        assertEquals(2, rows.size()); // the read-only data point is no action
        assertEquals("switch", ((FunctionListBeanWrapper) rows.get(0)).getBean().getName());
        assertNull(rows.get(0).getChooseKey());
        assertEquals("value", ((FunctionListBeanWrapper) rows.get(1)).getBean().getType());
        assertEquals(60, rows.get(1).getChooseKey());

        // an unknown device is the cloud's error
        model.requestActionList("no-such-device", null);
        ShadowLooper.idleMainLooper();
        assertEquals(2, messages.size());
        assertEquals(1202, (int) messages.get(1));
    }
}
