package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.activity.ConditionCreateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.main.activity.SmartCreateActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The scene tab's new scene screen on its presenter (SmartCreataPresenter): a condition kind picked first. */
@RunWith(RobolectricTestRunner.class)
public class SceneCreateTest {
    private DeviceBean lamp;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void homeWithLamp() throws Exception {
        CloudHomes.start();
        long homeId = CloudHomes.signUpWithHome("13800000031");
        CloudHomes.switchTo(homeId);
        lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "pid-lamp-create", Collections.singletonMap("1", false));
        SchemaBean power = new SchemaBean();
        power.id = "1";
        power.code = "switch_led";
        power.name = "Power";
        power.mode = "rw";
        power.setProperty("{\"type\":\"bool\"}");
        Map<String, SchemaBean> schema = new HashMap<>();
        schema.put("1", power);
        LocalPanels.publishSchema("pid-lamp-create", schema);
    }

    @After
    public void resetCloud() {
        for (ActivityController<?> c : screens) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        SceneDataModelManager.getInstance().onDestroy();
        LocalCloud.reset();
    }

    private <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
        screens.add(opened);
        ShadowLooper.idleMainLooper();
        return opened.get();
    }

    private static void tapRow(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.scene_picker_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static String row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.scene_picker_list);
        return String.valueOf(list.getAdapter().getItem(position));
    }

    private SmartCreateActivity newScene() {
        ActivityController<SmartCreateActivity> tab = Robolectric.buildActivity(SmartCreateActivity.class).setup();
        screens.add(tab);
        ShadowLooper.idleMainLooper();
        return tab.get();
    }

    private static void tapKind(Activity screen, int entityType) {
        View kind = ((ViewGroup) screen.findViewById(R.id.scene_create_conditions)).findViewWithTag(entityType);
        kind.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDeviceConditionPickedFirstOpensTheNewAutomationsEditor() {
        SmartCreateActivity create = newScene();
        tapKind(create, 1);
        DeviceChooseActivity devices = open(create, DeviceChooseActivity.class);
        tapRow(devices, 0);
        ConditionCreateListActivity conditions = open(devices, ConditionCreateListActivity.class);
        tapRow(conditions, 0);
        ConditionOperateListActivity values = open(conditions, ConditionOperateListActivity.class);
        tapRow(values, row(values, 0).equals("true") ? 0 : 1);

        // the presenter hears of the new condition: the automation's editor opens and this screen closes
        open(create, SmartAddActivity.class);
        assertTrue(create.isFinishing());
        SceneCondition condition = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions().get(0);
        assertEquals(lamp.getDevId(), condition.getEntityId());
        assertEquals("[[\"$dp1\",\"==\",true]]", JSON.toJSONString(condition.getExpr()));
    }

    @Test
    public void theWeatherKindListsTheCloudsWeatherConditions() {
        SmartCreateActivity create = newScene();
        tapKind(create, 3);
        ConditionCreateListActivity weather = open(create, ConditionCreateListActivity.class);
        assertEquals("Temperature", row(weather, 0));
        assertEquals("Humidity", row(weather, 1));
        assertEquals("Weather", row(weather, 2));
    }
}
