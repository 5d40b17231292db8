package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.action.activity.ActionCreateListActivity;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.activity.ConditionCreateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.edit.activity.ManualAddActivity;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.ext.SceneBusinessManager;
import com.tuya.smart.scene.main.activity.SmartCreateActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The scene editor's action and condition pickers on the local cloud, from the scene tab's new scene (its presenter's condition kinds too). */
@RunWith(RobolectricTestRunner.class)
public class ScenePickersTest {
    private long homeId;
    private DeviceBean lamp;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void homeWithLamp() throws Exception {
        CloudHomes.start();
        homeId = CloudHomes.signUpWithHome("13800000007");
        CloudHomes.switchTo(homeId);
        lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "pid-lamp-pick", Collections.singletonMap("1", false));
        SchemaBean power = new SchemaBean();
        power.id = "1";
        power.code = "switch_led";
        power.name = "Power";
        power.mode = "rw";
        power.setProperty("{\"type\":\"bool\"}");
        Map<String, SchemaBean> schema = new HashMap<>();
        schema.put("1", power);
        LocalPanels.publishSchema("pid-lamp-pick", schema);
    }

    @After
    public void resetCloud() {
        for (ActivityController<?> c : screens) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        SceneDataModelManager.getInstance().onDestroy();
        LocalCloud.reset();
    }

    /** Opens the screen that `from` started. */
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

    @Test
    public void anActionIsPickedFromTheDeviceAndItsValueThenSaved() {
        ActivityController<SmartCreateActivity> tab = Robolectric.buildActivity(SmartCreateActivity.class).setup();
        screens.add(tab);
        tab.get().findViewById(R.id.scene_create_manual).performClick();
        ManualAddActivity editor = open(tab.get(), ManualAddActivity.class);

        // "add an action": the home's devices, then the lamp's functions
        editor.findViewById(R.id.scene_edit_add_task).performClick();
        DeviceChooseActivity devices = open(editor, DeviceChooseActivity.class);
        assertTrue(row(devices, 0).startsWith("Lamp"));
        tapRow(devices, 0);
        ActionCreateListActivity functions = open(devices, ActionCreateListActivity.class);
        assertEquals("Power", row(functions, 0));

        // the power's value picked in the bottom dialog: on
        tapRow(functions, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Power: true", row(functions, 0));

        // next: the action joins the editor's list and the scene is saved with it
        functions.findViewById(R.id.scene_picker_next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(functions.isFinishing() && devices.isFinishing());
        assertEquals(1, ((LinearLayout) editor.findViewById(R.id.scene_edit_tasks)).getChildCount());
        editor.findViewById(R.id.scene_edit_save).performClick();
        ShadowLooper.idleMainLooper();
        SceneBean saved = cloudScenes().get(0);
        assertEquals(lamp.getDevId(), saved.getActions().get(0).getEntityId());
        assertEquals(true, saved.getActions().get(0).getExecutorProperty().get("1"));
    }

    @Test
    public void aSavedActionsValueIsChangedOnItsFunctionList() {
        CloudHomes.save(homeId, CloudHomes.scene("Lamp on", lamp.getDevId(), null));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SceneBusinessManager.getInstance().editScene(home, cloudScenes().get(0), 1);
        ManualAddActivity editor = open(home, ManualAddActivity.class);

        // a tap on the lamp's action opens its function list with the saved value chosen
        ((LinearLayout) editor.findViewById(R.id.scene_edit_tasks)).getChildAt(0).performClick();
        ActionCreateListActivity functions = open(editor, ActionCreateListActivity.class);
        assertEquals("Power: true", row(functions, 0));

        // off is picked: the edited action goes back to the editor, which saves it
        tapRow(functions, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(functions.isFinishing());
        assertEquals(1, ((LinearLayout) editor.findViewById(R.id.scene_edit_tasks)).getChildCount());
        editor.findViewById(R.id.scene_edit_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(false, cloudScenes().get(0).getActions().get(0).getExecutorProperty().get("1"));
    }

    @Test
    public void aDeviceConditionIsPickedForAnAutomation() {
        ActivityController<SmartCreateActivity> tab = Robolectric.buildActivity(SmartCreateActivity.class).setup();
        screens.add(tab);
        tab.get().findViewById(R.id.scene_create_smart).performClick();
        SmartAddActivity editor = open(tab.get(), SmartAddActivity.class);

        // "add a condition": a device's state, the lamp, its power, on
        editor.findViewById(R.id.scene_edit_add_condition).performClick();
        AlertDialog kinds = (AlertDialog) ShadowDialog.getLatestDialog();
        kinds.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        DeviceChooseActivity devices = open(editor, DeviceChooseActivity.class);
        tapRow(devices, 0);
        ConditionCreateListActivity conditions = open(devices, ConditionCreateListActivity.class);
        assertEquals("Power", row(conditions, 0));
        tapRow(conditions, 0);
        ConditionOperateListActivity values = open(conditions, ConditionOperateListActivity.class);
        int on = row(values, 0).equals("true") ? 0 : 1;
        assertEquals("true", row(values, on));
        tapRow(values, on);

        // the scene being edited holds "when the lamp's power is on"
        List<SceneCondition> all = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
        SceneCondition condition = all.get(all.size() - 1);
        assertEquals(lamp.getDevId(), condition.getEntityId());
        assertEquals("[[\"$dp1\",\"==\",true]]", JSON.toJSONString(condition.getExpr()));
    }

    @Test
    public void aNumberConditionOffersTheDataPointsStepsScaled() {
        SchemaBean level = new SchemaBean();
        level.id = "2";
        level.name = "Level";
        level.mode = "rw";
        level.setProperty("{\"type\":\"value\",\"min\":10,\"max\":1000,\"step\":5,\"scale\":1}");
        LocalPanels.publishSchema("pid-lamp-pick", new HashMap<>(Collections.singletonMap("2", level)));
        DeviceChooseActivity devices = open(tapKind(1), DeviceChooseActivity.class);
        tapRow(devices, 0);
        ConditionCreateListActivity conditions = open(devices, ConditionCreateListActivity.class);
        tapRow(conditions, 0);
        ConditionValueOperatorActivity values = open(conditions, ConditionValueOperatorActivity.class);

        // the value picker's next value is one step up, shown scaled: 1.5; the condition keeps the raw 15
        ViewGroup root = (ViewGroup) values.findViewById(R.id.scene_picker_title).getParent();
        android.widget.NumberPicker number = (android.widget.NumberPicker) root.getChildAt(3);
        number.setValue(number.getValue() + 1);
        assertEquals("1.5", number.getDisplayedValues()[number.getValue() - number.getMinValue()]);
        values.findViewById(R.id.scene_picker_next).performClick();
        ShadowLooper.idleMainLooper();
        List<SceneCondition> all = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
        assertEquals("[\"$dp2\",\"<\",15]", JSON.toJSONString(all.get(all.size() - 1).getExpr()));
    }

    /** A condition kind's row on the scene tab's new scene screen (SmartCreataPresenter's view). */
    private SmartCreateActivity tapKind(int entityType) {
        ActivityController<SmartCreateActivity> tab = Robolectric.buildActivity(SmartCreateActivity.class).setup();
        screens.add(tab);
        ShadowLooper.idleMainLooper();
        View kind = ((ViewGroup) tab.get().findViewById(R.id.scene_create_conditions)).findViewWithTag(entityType);
        kind.performClick();
        ShadowLooper.idleMainLooper();
        return tab.get();
    }

    @Test
    public void aDeviceConditionPickedFirstOpensTheNewAutomationsEditor() {
        SmartCreateActivity create = tapKind(1);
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
        ConditionCreateListActivity weather = open(tapKind(3), ConditionCreateListActivity.class);
        assertEquals("Temperature", row(weather, 0));
        assertEquals("Humidity", row(weather, 1));
        assertEquals("Weather", row(weather, 2));
    }

    private List<SceneBean> cloudScenes() {
        List<SceneBean> scenes = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override public void onSuccess(List<SceneBean> result) { scenes.addAll(result); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return scenes;
    }
}
