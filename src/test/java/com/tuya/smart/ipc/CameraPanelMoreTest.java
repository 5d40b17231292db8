package com.tuya.smart.ipc;

import static com.tuya.smart.ipc.CameraScreens.camera;
import static com.tuya.smart.ipc.CameraScreens.row;
import static com.tuya.smart.ipc.CameraScreens.rowTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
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

import java.util.Arrays;
import java.util.LinkedHashMap;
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
    public void theSettingsListSwitchesPrivacyModeAndOpensTheMessagePushScreen() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("sleep_switch", false);
        dps.put("ipc_message_set", true);
        DeviceBean device = camera(dps);
        Activity screen = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivity.getCameraSettingActivityIntent(device.getDevId(), app)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.rv_common_list);
        assertEquals(Arrays.asList("Door camera", "Device information", "Scenes and automations", "Sleep",
                "Message push setting", "Help and feedback", "Share the camera", "Firmware upgrade"), rowTitles(list));
        row(list, app.getString(R.string.ipc_message_push_setting)).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CameraMsgPushActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        String privacy = app.getString(R.string.ipc_basic_hibernate);
        row(list, privacy).findViewById(R.id.sb_switch).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, LocalCloud.get().device(device.getDevId()).getDps().get("sleep_switch"));
        assertTrue(((SwitchButton) row(list, privacy).findViewById(R.id.sb_switch)).isChecked());
    }
}
