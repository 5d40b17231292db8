package com.tuya.smart.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.edit.activity.ManualAddActivity;
import com.tuya.smart.scene.edit.activity.SceneExtensionInfoActivity;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.ext.SceneBusinessManager;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.scene.main.model.SceneListModel;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scene editor's screens on the local cloud: a scene made from a lamp's page, then edited and deleted; automations;
 * a scene run from the scene list.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneEditorTest {
    private long homeId;
    private DeviceBean lamp;
    private DeviceBean plug;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signUpWithLampAndPlug() throws Exception {
        CloudHomes.start();
        homeId = CloudHomes.signUpWithHome("13800000005");
        CloudHomes.switchTo(homeId);
        lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "lamp", Collections.singletonMap("1", false));
        plug = LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));
    }

    @After
    public void resetCloud() {
        for (ActivityController<?> c : screens) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        SceneDataModelManager.getInstance().onDestroy();
        LocalCloud.reset();
    }

    /** Opens the screen that `from` started; a closed screen is destroyed, as the app's would be. */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (ActivityController<?> c : screens) if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
        ActivityController<T> opened = Robolectric.buildActivity(screen, intent).setup();
        screens.add(opened);
        ShadowLooper.idleMainLooper();
        return opened.get();
    }

    private static int rows(Activity editor, int listId) {
        return ((LinearLayout) editor.findViewById(listId)).getChildCount();
    }

    /** The editor's name, look and delete screen, opened from the editor; done hands its result back. */
    private void nameAndDone(Activity editor, String name) {
        Intent request = shadowOf(editor).peekNextStartedActivity();
        SceneExtensionInfoActivity info = open(editor, SceneExtensionInfoActivity.class);
        ((EditText) info.findViewById(R.id.scene_info_name)).setText(name);
        info.findViewById(R.id.scene_info_done).performClick();
        assertTrue(info.isFinishing());
        shadowOf(editor).receiveResult(request, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static List<SmartSceneBean> manualScenes() {
        List<SmartSceneBean> manual = new ArrayList<>();
        SceneDataModelManager.getInstance().getSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override public void onError(String c, String msg) { throw new AssertionError(msg); }
            @Override public void onSuc(List<SmartSceneBean> smartBeans, List<SmartSceneBean> manualBeans) { manual.addAll(manualBeans); }
        });
        return manual;
    }

    @Test
    public void aSceneMadeFromALampsPageIsNamedSavedListedAndRun() {
        // the lamp's page asks for a new scene that switches its data point 1 on
        Activity lampPage = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putInt("isAutoType", 2);
        extras.putString("devId", lamp.getDevId());
        extras.putString("dpId", "1");
        extras.putString("dpValue", "true");
        extras.putString("actionDisplay", "Switch:On");
        SceneEditService service = MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        service.gotoSmartAddActivity(lampPage, extras, 1);
        SmartAddActivity editor = open(lampPage, SmartAddActivity.class);
        // a new scene starts as tap to run, named after its action
        assertEquals(1, rows(editor, R.id.scene_edit_tasks));
        assertTrue(((EditText) editor.findViewById(R.id.scene_edit_name)).getText().toString().contains("Lamp"));

        // renamed on the name, look and delete screen, then saved
        editor.findViewById(R.id.scene_edit_more).performClick();
        nameAndDone(editor, "Lamp on");
        assertEquals("Lamp on", ((EditText) editor.findViewById(R.id.scene_edit_name)).getText().toString());
        editor.findViewById(R.id.scene_edit_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());

        SmartSceneBean saved = manualScenes().get(0);
        assertEquals("Lamp on", saved.getName());
        assertEquals(lamp.getDevId(), saved.getActions().get(0).getEntityId());

        // run from the scene tab's model: the lamp comes on
        new SceneListModel(RuntimeEnvironment.getApplication(), new SafeHandler(Looper.getMainLooper())).execute(saved);
        assertEquals(true, LocalCloud.get().device(lamp.getDevId()).getDps().get("1"));
    }

    @Test
    public void aScenesActionIsRemovedAndRenamedThenTheSceneIsDeleted() {
        NormalScene evening = CloudHomes.scene("Evening", lamp.getDevId(), null);
        evening.getActions().addAll(CloudHomes.scene("", plug.getDevId(), null).getActions());
        CloudHomes.save(homeId, evening);

        // opened from outside the bundle: a scene without conditions is edited as a manual scene
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SceneBusinessManager.getInstance().editScene(home, cloudScenes().get(0), 1);
        ManualAddActivity editor = open(home, ManualAddActivity.class);
        assertEquals("Evening", ((EditText) editor.findViewById(R.id.scene_edit_name)).getText().toString());
        assertEquals(2, rows(editor, R.id.scene_edit_tasks));

        // a long tap takes the plug's action out; renamed and saved
        ((LinearLayout) editor.findViewById(R.id.scene_edit_tasks)).getChildAt(1).performLongClick();
        assertEquals(1, rows(editor, R.id.scene_edit_tasks));
        ((EditText) editor.findViewById(R.id.scene_edit_name)).setText("Lamp only");
        editor.findViewById(R.id.scene_edit_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        SceneBean edited = cloudScenes().get(0);
        assertEquals("Lamp only", edited.getName());
        assertEquals(1, edited.getActions().size());
        assertEquals(lamp.getDevId(), edited.getActions().get(0).getEntityId());

        // deleted from the editor's name, look and delete screen
        SceneBusinessManager.getInstance().editScene(home, edited, 1);
        editor = open(home, ManualAddActivity.class);
        editor.findViewById(R.id.scene_edit_more).performClick();
        SceneExtensionInfoActivity info = open(editor, SceneExtensionInfoActivity.class);
        info.findViewById(R.id.scene_info_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        assertTrue(cloudScenes().isEmpty());
        assertNull(SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(edited.getId()));
    }

    @Test
    public void anAutomationNeedsAnActionAndKeepsItsConditionWhenEdited() {
        // the plug's page asks for an automation "when the plug is on": no action yet, so it is not saved
        Activity plugPage = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putInt("isAutoType", 4);
        extras.putString("devId", plug.getDevId());
        extras.putString("dpId", "1");
        extras.putString("dpValue", "true");
        extras.putString("exprDisplay", "Switch: On");
        extras.putString("entityType", "1");
        SceneEditService service = MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        service.gotoSmartAddActivity(plugPage, extras, 1);
        SmartAddActivity editor = open(plugPage, SmartAddActivity.class);
        assertEquals(0, rows(editor, R.id.scene_edit_tasks));
        editor.findViewById(R.id.scene_edit_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!editor.isFinishing() && cloudScenes().isEmpty());

        // an automation of the home, edited: renamed and saved, its condition and state stay
        CloudHomes.save(homeId, CloudHomes.scene("Lamp follows plug", lamp.getDevId(), CloudHomes.whenOn(plug.getDevId())));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SceneBusinessManager.getInstance().editScene(home, cloudScenes().get(0), 1);
        editor = open(home, SmartAddActivity.class);
        assertEquals(1, rows(editor, R.id.scene_edit_conditions));
        ((EditText) editor.findViewById(R.id.scene_edit_name)).setText("Lamp with plug");
        editor.findViewById(R.id.scene_edit_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
        SceneBean edited = cloudScenes().get(0);
        assertEquals("Lamp with plug", edited.getName());
        assertEquals(plug.getDevId(), edited.getConditions().get(0).getEntityId());
        assertTrue(edited.isEnabled());
    }

    @Test
    public void anAllConditionsAutomationWithoutANameAsksForOneBeforeItIsSaved() {
        NormalScene both = CloudHomes.scene("Lamp follows plug", lamp.getDevId(), CloudHomes.whenOn(plug.getDevId()));
        both.setMatchType(2);
        CloudHomes.save(homeId, both);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SceneBusinessManager.getInstance().editScene(home, cloudScenes().get(0), 1);
        SmartAddActivity editor = open(home, SmartAddActivity.class);
        ((EditText) editor.findViewById(R.id.scene_edit_name)).setText(" ");
        editor.findViewById(R.id.scene_edit_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!editor.isFinishing());
        assertEquals("Lamp follows plug", cloudScenes().get(0).getName());

        // named on the name screen, it is saved on return
        nameAndDone(editor, "Lamp with plug");
        assertTrue(editor.isFinishing());
        assertEquals("Lamp with plug", cloudScenes().get(0).getName());
    }

    @Test
    public void aManualSceneTappedInTheSceneListRunsOnItsRunScreen() throws InterruptedException {
        CloudHomes.save(homeId, CloudHomes.scene("Lights on", lamp.getDevId(), null));
        SmartSceneBean lightsOn = manualScenes().get(0);
        Activity sceneTab = Robolectric.buildActivity(Activity.class).setup().get();
        SceneClickExecuteManager.getInstance().onItemClick(sceneTab, lightsOn, 1, true, 0, "home");
        MatrixSceneExecuteActivity run = open(sceneTab, MatrixSceneExecuteActivity.class);
        TextView status = run.findViewById(R.id.scene_execute_status);
        for (int i = 0; i < 500 && !status.getText().toString().equals(run.getString(R.string.scene_execute_done)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(run.getString(R.string.scene_execute_done), status.getText().toString());
        assertEquals(true, LocalCloud.get().device(lamp.getDevId()).getDps().get("1"));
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
