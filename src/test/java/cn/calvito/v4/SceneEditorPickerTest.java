package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static cn.calvito.v4.V4CloudJobsTest.createHome;
import static cn.calvito.v4.V4CloudJobsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment;

import com.hlzn.smart.life.R;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/** The scene editor's action picker (its layout rebuilt from a flat list of ids, issue 21 item 3), from login. */
@RunWith(RobolectricTestRunner.class)
public class SceneEditorPickerTest {
    private final V4CloudJobsTest jobs = new V4CloudJobsTest();

    @Before
    public void setUp() throws Exception {
        jobs.setUp();
    }

    @After
    public void tearDown() {
        LocalPanels.clear();
    }

    private static ListView page(Activity screen, int pagerId, int index) {
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(pagerId);
        return (ListView) ((cn.calvito.v4.commonsdk.pager.PageViewAdapter<?>) pager.getAdapter()).getPages().get(index).getRootView();
    }

    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertUsable(View view) {
        assertTrue(view.isShown());
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void aDelayIsAddedToASceneFromTheEditorsActionPicker() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String pid = TuyaPid.Wlight.getPid();
        LocalCloud.get().addProduct("dj", "Lights", pid, "White lamp", Arrays.asList("wifi"));
        LocalCloud.get().addDevice(villa.getHomeId(), villa.getRooms().get(0).getRoomId(), "Lamp", pid,
                new HashMap<String, Object>(Collections.singletonMap("20", false)));
        SchemaBean led = new SchemaBean();
        led.id = "20";
        led.code = "switch_led";
        led.mode = "rw";
        led.setType("obj");
        led.setProperty("{\"type\":\"bool\"}");
        LocalPanels.publishSchema(pid, new HashMap<>(Collections.singletonMap("20", led)));
        Activity main = logIn();
        // the scenes tab's "add": a scene run by a tap that turns the lamp on, as far as its editor
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(1).performClick();
        V4CloudJobsTest.tab(main, SceneFragment.class).getView().findViewById(R.id.iv_scene_add).performClick();
        Activity add = start(nextStarted());
        tapRow(page(add, R.id.tuya_vp_scene_add, 0), 0);
        tapRow(page(add, R.id.tuya_vp_scene_add, 1), 0);
        Intent choose = nextStarted();
        Activity devices = start(choose);
        tapRow(page(devices, R.id.tuya_vp_select_device, 0), 0);
        devices.findViewById(R.id.tuya_btn_set_device_status).performClick();
        Intent set = nextStarted();
        Activity status = start(set);
        tapRow((ListView) ((ViewGroup) status.findViewById(R.id.public_fl_content)).getChildAt(0), 0);
        shadowOf(devices).receiveResult(set, Activity.RESULT_OK, null);
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, null);
        Activity editor = start(nextStarted());
        ViewGroup actions = editor.findViewById(R.id.tuya_ll_actions);
        int before = actions.getChildCount();
        // "add action" opens the picker: its kinds of action are rows to tap (a scene run by a tap has no message action)
        editor.findViewById(R.id.tuya_iv_add_action).performClick();
        Intent pick = nextStarted();
        Activity picker = start(pick);
        assertUsable(picker.findViewById(R.id.tuya_action_device));
        assertEquals(View.GONE, picker.findViewById(R.id.tuya_action_send_msg).getVisibility());
        View delay = picker.findViewById(R.id.tuya_action_delay);
        assertUsable(delay);
        delay.performClick();
        Intent wait = nextStarted();
        Activity timer = start(wait);
        timer.findViewById(R.id.tuya_btn_timer_next).performClick();
        shadowOf(picker).receiveResult(wait, shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ScreenTestSupport.draw(editor);
        // the delay is the editor's new action row, tapped to edit it, with its remove button
        assertEquals(before + 1, actions.getChildCount());
        View row = actions.getChildAt(before);
        assertUsable(row.findViewById(R.id.tuya_ll_sub_item));
        assertUsable(row.findViewById(R.id.tuya_btn_sub_item_del));
    }
}
