package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static com.tuya.smart.ipc.CameraScreens.camera;
import static com.tuya.smart.ipc.CameraScreens.row;
import static com.tuya.smart.ipc.CameraScreens.rowTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.v4.ScreenTestSupport;

import com.hlzn.smart.life.R;
import com.tuya.device.base.info.activity.DevBaseInfoActivity;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMsgPushActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The camera's newer settings list and its screens: their switches are data points of the camera on the local cloud. */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelMoreTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        LocalCloud.reset();
    }

    private static Activity open(String devId) {
        Activity screen = Robolectric.buildActivity(CameraSoundCheckActivity.class,
                CameraSoundCheckActivity.getGotoSoundCheckActivityIntent(devId, RuntimeEnvironment.getApplication())).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void theSoundDetectionSwitchWritesTheCamerasDataPoint() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("sound_switch", false);
        dps.put("sound_sensitivity", "0");
        DeviceBean device = camera(dps);
        RecyclerView list = open(device.getDevId()).findViewById(R.id.rv_common_list);
        String title = app.getString(R.string.ipc_sound_detect_switch);

        row(list, title).findViewById(R.id.sb_switch).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(true, LocalCloud.get().device(device.getDevId()).getDps().get("sound_switch"));
        assertTrue(((SwitchButton) row(list, title).findViewById(R.id.sb_switch)).isChecked());
    }

    @Test
    public void theSettingsListOpensItsScreensAndSwitchesPrivacyMode() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("sleep_switch", false);
        dps.put("ipc_message_set", true);
        dps.put("indicator_light_switch", true);
        DeviceBean device = camera(dps);
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        Activity screen = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivity.getCameraSettingActivityIntent(device.getDevId(), app)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.rv_common_list);
        assertEquals(Arrays.asList("Door camera", "Device information", "Scenes and automations", "Sleep",
                "Basic settings", "Message push setting", "Help and feedback", "Share the camera", "Firmware upgrade"), rowTitles(list));
        row(list, app.getString(R.string.ipc_message_push_setting)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CameraMsgPushActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the basic settings screen lists the camera's switches
        row(list, app.getString(R.string.ipc_basic_feature_list)).performClick();
        Intent opened = nextStarted();
        assertEquals(CameraFunctionActivity.class.getName(), opened.getComponent().getClassName());
        Activity basic = Robolectric.buildActivity(CameraFunctionActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(((SwitchButton) row(basic.findViewById(R.id.rv_common_list), app.getString(R.string.ipc_basic_status_indicator))
                .findViewById(R.id.sb_switch)).isChecked());
        // the name row and the device information open the camera's information screen with its name
        for (String title : Arrays.asList("Door camera", app.getString(R.string.ipc_device_info))) {
            row(list, title).performClick();
            opened = nextStarted();
            assertEquals(DevBaseInfoActivity.class.getName(), opened.getComponent().getClassName());
            RecyclerView rows = Robolectric.buildActivity(DevBaseInfoActivity.class, opened).setup().get().findViewById(R.id.rv_recycler_dev_info);
            ShadowLooper.idleMainLooper();
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            List<String> subtitles = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView subtitle = rows.getChildAt(i).findViewById(R.id.tv_panel_dev_base_info_subtitle_tv);
                if (subtitle != null) subtitles.add(subtitle.getText().toString());
            }
            assertTrue(title + subtitles, subtitles.contains("Door camera"));
        }

        String privacy = app.getString(R.string.ipc_basic_hibernate);
        row(list, privacy).findViewById(R.id.sb_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, LocalCloud.get().device(device.getDevId()).getDps().get("sleep_switch"));
        assertTrue(((SwitchButton) row(list, privacy).findViewById(R.id.sb_switch)).isChecked());
    }
}
