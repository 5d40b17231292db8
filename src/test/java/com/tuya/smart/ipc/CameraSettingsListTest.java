package com.tuya.smart.ipc;

import static com.tuya.smart.ipc.CameraScreens.button;
import static com.tuya.smart.ipc.CameraScreens.camera;
import static com.tuya.smart.ipc.CameraScreens.row;
import static com.tuya.smart.ipc.CameraScreens.rowTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.StorageCardActivity;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.UiInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The camera's settings list, for a camera of the local cloud with an RN panel: its entries and what they open. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsListTest {

    @After
    public void signOut() {
        LocalCloud.reset();
    }

    private static DeviceBean rnCamera() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("mirror_switch", false);
        dps.put("motion_switch", false);
        dps.put("sd_storge", "16777216|4194304|12582912");
        dps.put("device_restart", false);
        DeviceBean device = camera(dps);
        UiInfo ui = new UiInfo();
        ui.setType("RN");
        LocalCloud.get().device(device.getDevId()).getProductBean().setUiInfo(ui);
        return device;
    }

    @Test
    public void listsTheCamerasEntriesAndOpensTheirScreens() throws Exception {
        DeviceBean device = rnCamera();
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivity.getCameraSettingActivityIntent(device.getDevId(), RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_common_list);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("Device name", "Share the camera", "Device information", "Basic settings",
                "Detection alarms", "SD card settings", "Help and feedback", "Firmware upgrade"), rowTitles(list));

        row(list, "Basic settings").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(CameraFunctionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(list, "SD card settings").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(StorageCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingTheCameraTakesItOutOfTheHomeAndClosesTheSettings() throws Exception {
        DeviceBean device = rnCamera();
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivity.getCameraSettingActivityIntent(device.getDevId(), RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_common_list);

        button(list, "Remove the device").performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(LocalCloud.get().device(device.getDevId()));
        assertTrue(activity.isFinishing());
        assertEquals(11102, shadowOf(activity).getResultCode());
    }
}
