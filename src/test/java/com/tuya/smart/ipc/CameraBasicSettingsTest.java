package com.tuya.smart.ipc;

import static com.tuya.smart.ipc.CameraScreens.camera;
import static com.tuya.smart.ipc.CameraScreens.row;
import static com.tuya.smart.ipc.CameraScreens.rowTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.v4.ScreenTestSupport;

import com.hlzn.smart.life.R;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraTalkModeActivity;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The camera's basic settings, opened as the camera settings open them: each switch is a data point of the camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraBasicSettingsTest {

    @After
    public void signOut() {
        LocalCloud.reset();
    }

    private static RecyclerView open(DeviceBean device) {
        return Robolectric.buildActivity(CameraFunctionActivity.class,
                CameraFunctionActivity.getGotoFunctionActivityIntent(device.getDevId(), RuntimeEnvironment.getApplication()))
                .setup().get().findViewById(R.id.rv_common_list);
    }

    @Test
    public void eachSwitchWritesItsDataPoint() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        for (String code : Arrays.asList("sleep_switch", "indicator_light_switch", "mirror_switch", "watermark_switch", "wdr_switch")) {
            dps.put(code, false);
        }
        DeviceBean device = camera(dps);
        RecyclerView list = open(device);
        assertEquals(Arrays.asList("Sleep", "Status light", "Flip image", "Time watermark", "Wide dynamic range"), rowTitles(list));

        int i = 0;
        for (String code : dps.keySet()) {
            String title = rowTitles(list).get(i++);
            row(list, title).findViewById(R.id.sb_switch).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(code, true, LocalCloud.get().device(device.getDevId()).getDps().get(code));
            assertTrue(title, ((SwitchButton) row(list, title).findViewById(R.id.sb_switch)).isChecked());
        }
    }

    @Test
    public void anOfflineCameraTurnsTheSwitchBackAndSaysItFailed() throws Exception {
        DeviceBean device = camera(Collections.singletonMap("wdr_switch", false));
        LocalCloud.get().device(device.getDevId()).setIsOnline(false);
        RecyclerView list = open(device);

        row(list, "Wide dynamic range").findViewById(R.id.sb_switch).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(false, LocalCloud.get().device(device.getDevId()).getDps().get("wdr_switch"));
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwitchButton) row(list, "Wide dynamic range").findViewById(R.id.sb_switch)).isChecked());
    }

    @Test
    public void theNewerListsTalkModeRowShowsThePickWhenThePageComesBack() throws Exception {
        DeviceBean device = camera(Collections.<String, Object>emptyMap());
        // a camera of two call modes, as its connection keeps them
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication(), device.getDevId()).putIntValue("callmode_count", 2);
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        ActivityController<com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity> basic = Robolectric.buildActivity(
                com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity.class,
                com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity.getGotoCameraFunctionActivityIntent(
                        device.getDevId(), RuntimeEnvironment.getApplication())).setup();
        RecyclerView list = basic.get().findViewById(R.id.rv_common_list);
        String talkMode = basic.get().getString(R.string.ipc_basic_talkmode);
        String twoWay = basic.get().getString(R.string.ipc_basic_talkmode_two);

        row(list, talkMode).performClick();
        Intent opened = ScreenTestSupport.nextStarted();
        assertEquals(CameraTalkModeActivity.class.getName(), opened.getComponent().getClassName());
        basic.pause().stop();
        RecyclerView modes = Robolectric.buildActivity(CameraTalkModeActivity.class, opened).setup().get().findViewById(R.id.rv_common_list);
        row(modes, twoWay).performClick();
        ShadowLooper.idleMainLooper();
        basic.restart().start().resume();

        assertEquals(twoWay, ((TextView) row(list, talkMode).findViewById(R.id.menu_list_sub_title)).getText().toString());
    }
}
