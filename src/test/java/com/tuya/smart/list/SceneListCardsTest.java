package com.tuya.smart.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.list.ui.view.ISceneListListener;
import com.tuya.smart.list.ui.view.SceneInvalidDialogActivity;
import com.tuya.smart.list.ui.view.SceneListController;
import com.tuya.smart.scene.CloudHomes;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.widget.ManualSceneCardView;
import com.tuya.smart.scene.widget.SmartSceneCardView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scene list bundle's lists (SceneListController, as the scenes tab hosts one for manual scenes and one for
 * automations): the home's scenes as cards, an automation's switch, and the invalid scenes' dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneListCardsTest {
    private final List<SceneListController> controllers = new ArrayList<>();
    private long homeId;
    private DeviceBean lamp;
    private DeviceBean plug;
    private Activity tab;

    /** A signed-up user's home with a lamp and a plug, and the screen that hosts the lists. */
    @Before
    public void homeWithLampAndPlug() throws Exception {
        CloudHomes.start();
        homeId = CloudHomes.signUpWithHome("13800000021");
        CloudHomes.switchTo(homeId);
        lamp = LocalCloud.get().addDevice(homeId, 0, "Lamp", "lamp", Collections.singletonMap("1", false));
        plug = LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));
        tab = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void resetCloud() {
        for (SceneListController c : controllers) c.onDestroy();
        SceneDataModelManager.getInstance().onDestroy();
        LocalCloud.reset();
    }

    private static final ISceneListListener HOST = new ISceneListListener() {
        @Override public void onSceneDataLoadSuccess() { }
        @Override public void onDataLoaded(List<SmartSceneBeanWrapper> data) { }
    };

    /** A list of the given kind (1 manual, else automations) on a screen, loaded: its root, laid out. */
    private View list(Activity screen, int type) throws InterruptedException {
        SceneListController controller = new SceneListController(screen, HOST, type);
        controllers.add(controller);
        screen.setContentView(controller.getView());
        controller.initSceneData();
        // the rows are built on the SDK's pool and handed to the main thread
        for (int i = 0; i < 100 && controller.getRecyclerView().getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return layOut(controller.getView());
    }

    /** The item types of a list's rows, for the failure messages. */
    private static String rows(View list) {
        RecyclerView rv = find(list, RecyclerView.class, new ArrayList<>()).get(0);
        StringBuilder out = new StringBuilder("rows:");
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.append(' ').append(rv.getAdapter().getItemViewType(i));
        return out.append(", shown: ").append(rv.getChildCount()).toString();
    }

    private static View layOut(View root) {
        ShadowLooper.idleMainLooper();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The views of a class under a root, in order. */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> find(View root, Class<T> cls, List<T> out) {
        if (cls.isInstance(root)) out.add((T) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), cls, out);
        return out;
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.scene_card_name)).getText().toString();
    }

    private static List<SceneBean> cloudScenes(long homeId) {
        List<SceneBean> out = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override public void onSuccess(List<SceneBean> result) { out.addAll(result); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return out;
    }

    private static SceneBean cloudScene(long homeId, String name) {
        for (SceneBean scene : cloudScenes(homeId)) if (name.equals(scene.getName())) return scene;
        throw new AssertionError(name);
    }

    @Test
    public void theHomesScenesAreCardsAndAnAutomationsSwitchTurnsItOffOnTheCloud() throws Exception {
        CloudHomes.save(homeId, CloudHomes.scene("Lights on", lamp.getDevId(), null));
        CloudHomes.save(homeId, CloudHomes.scene("Lamp follows plug", lamp.getDevId(), CloudHomes.whenOn(plug.getDevId())));

        View manualList = list(tab, 1);
        List<ManualSceneCardView> manual = find(manualList, ManualSceneCardView.class, new ArrayList<>());
        assertEquals(rows(manualList), 1, manual.size());
        assertEquals("Lights on", name(manual.get(0)));

        View automations = list(tab, 2);
        List<SmartSceneCardView> smart = find(automations, SmartSceneCardView.class, new ArrayList<>());
        assertEquals(1, smart.size());
        assertEquals("Lamp follows plug", name(smart.get(0)));
        assertTrue(cloudScene(homeId, "Lamp follows plug").isEnabled());

        smart.get(0).findViewById(R.id.scene_card_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cloudScene(homeId, "Lamp follows plug").isEnabled());
    }

    @Test
    public void aRemovedDevicesScenesOpenAsInvalidAndAreDeletedFromTheirDialog() throws Exception {
        CloudHomes.save(homeId, CloudHomes.scene("Lights on", lamp.getDevId(), null));
        CloudHomes.save(homeId, CloudHomes.scene("Plug on", plug.getDevId(), null));
        TuyaHomeSdk.newDeviceInstance(lamp.getDevId()).removeDevice(new IResultCallback() {
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
            @Override public void onSuccess() { }
        });

        View manual = list(tab, 1);
        TextView invalidRow = null;
        for (TextView text : find(manual, TextView.class, new ArrayList<>())) {
            if (text.getText().toString().equals("1 invalid scene")) invalidRow = text;
        }
        assertNotNull(rows(manual), invalidRow);
        invalidRow.performClick();
        Intent opened = shadowOf(tab).getNextStartedActivity();
        assertEquals(SceneInvalidDialogActivity.class.getName(), opened.getComponent().getClassName());

        Activity dialog = Robolectric.buildActivity(SceneInvalidDialogActivity.class, opened).setup().get();
        List<ManualSceneCardView> invalid = find(layOut(dialog.findViewById(R.id.rv_scene_invalid)), ManualSceneCardView.class, new ArrayList<>());
        assertEquals(1, invalid.size());
        assertEquals("Lights on", name(invalid.get(0)));

        dialog.findViewById(R.id.scene_invalid_delete_all).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isFinishing());
        List<SceneBean> left = cloudScenes(homeId);
        assertEquals(1, left.size());
        assertEquals("Plug on", left.get(0).getName());
    }
}
