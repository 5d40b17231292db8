package com.tuya.smart.ipc;

import static com.tuya.smart.ipc.CameraScreens.camera;
import static com.tuya.smart.ipc.CameraScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.old.panelmore.activity.StorageCardActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.LinkedHashMap;
import java.util.Map;

/** The camera's SD card screen, opened as the camera settings open it, for a camera of the local cloud. */
@RunWith(RobolectricTestRunner.class)
public class CameraStorageCardTest {

    @After
    public void signOut() {
        LocalCloud.reset();
    }

    private static DeviceBean cameraWithCard(int status, String storage) throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("sd_status", status);
        dps.put("sd_storge", storage);
        dps.put("sd_record_switch", true);
        dps.put("record_mode", "1");
        dps.put("sd_format", false);
        dps.put("sd_format_state", 100);
        return camera(dps);
    }

    private static RecyclerView open(DeviceBean device) {
        RecyclerView list = Robolectric.buildActivity(StorageCardActivity.class,
                StorageCardActivity.getStorageCardActivityIntent(device.getDevId(), RuntimeEnvironment.getApplication()))
                .setup().get().findViewById(R.id.rv_common_list);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static String value(RecyclerView list, String title) {
        return ((TextView) row(list, title).findViewById(R.id.menu_list_sub_title)).getText().toString();
    }

    @Test
    public void showsTheCardsSpaceSetsTheRecordingModeAndFormatsIt() throws Exception {
        DeviceBean device = cameraWithCard(1, "16777216|4194304|12582912");
        RecyclerView list = open(device);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("16.00 GB", value(list, "Total"));
        assertEquals("4.00 GB", value(list, "Used"));
        assertEquals("12.00 GB", value(list, "Free"));

        row(list, "Continuous recording").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", LocalCloud.get().device(device.getDevId()).getDps().get("record_mode"));

        row(list, "Format SD card").performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(true, LocalCloud.get().device(device.getDevId()).getDps().get("sd_format"));

        // the screen asks the camera how far the formatting is; the camera reports it done
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("SD card formatted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFourPartStorageValueShowsTheSpaceAndAFormatTheCameraRefusesClosesTheProgress() throws Exception {
        DeviceBean device = cameraWithCard(1, "16777216|4194304|12582912|0");
        RecyclerView list = open(device);
        assertEquals("16.00 GB", value(list, "Total"));
        assertEquals("12.00 GB", value(list, "Free"));

        LocalCloud.get().device(device.getDevId()).setIsOnline(false);
        row(list, "Format SD card").performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("device is offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCameraWithoutACardSaysSo() throws Exception {
        RecyclerView list = open(cameraWithCard(5, "0|0|0"));

        assertEquals(View.GONE, list.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No SD card", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
