package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import com.hlzn.smart.life.R;
import com.syteno.stencil.base.activity.BrowserActivity;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.home.sdk.CameraCloudStorage;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.cloud.panel.activity.CameraCloudActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The cloud storage panel of a camera: its days and their recordings played; the purchase page of a camera without the service. */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudPanelTest {
    private ActivityController<CameraCloudActivity> screen;
    private String camera;

    @Before
    public void setUp() throws Exception {
        camera = CameraScreens.camera(Collections.<String, Object>emptyMap()).getDevId();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        FamilyManager2.getInstance().reset();
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private CameraCloudActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraCloudActivity.class).putExtra("extra_camera_uuid", camera);
        screen = Robolectric.buildActivity(CameraCloudActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static int at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, hour, minute);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    private static List<String> texts(LinearLayout list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i)).getText().toString());
        return texts;
    }

    private static int selected(LinearLayout list) {
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).isSelected()) return i;
        return -1;
    }

    @Test
    public void theNewestDayOfRecordingsIsPlayedAndAnotherDayOnATap() throws Exception {
        CameraCloudStorage cloud = TuyaIPCSdk.getCloud();
        cloud.activateService(camera);
        cloud.record(camera, at(10, 9, 0), at(10, 9, 5));
        cloud.record(camera, at(11, 8, 0), at(11, 8, 10));
        cloud.record(camera, at(11, 20, 0), at(11, 20, 2));
        cloud.motion(camera, at(11, 20, 1), at(11, 20, 2), null);

        CameraCloudActivity panel = open();
        LinearLayout days = panel.findViewById(R.id.ll_cloud_days);
        // the title stands out on the screen's dark page
        assertEquals(Color.WHITE, ((TextView) panel.findViewById(R.id.toolbar_title)).getCurrentTextColor());
        LinearLayout pieces = panel.findViewById(R.id.ll_cloud_pieces);
        TextView state = panel.findViewById(R.id.tv_cloud_video_state);
        TextView play = panel.findViewById(R.id.tv_cloud_play);
        until(() -> state.getVisibility() == View.GONE);

        // the days with recordings, the newest chosen; its two parts and its motion event; the first part plays
        assertEquals(java.util.Arrays.asList("2026-12-10", "2026-12-11"), texts(days));
        assertEquals(1, selected(days));
        assertEquals(java.util.Arrays.asList("08:00:00 - 08:10:00", "20:00:00 - 20:02:00"), texts(pieces));
        assertEquals(0, selected(pieces));
        assertEquals(1, ((LinearLayout) panel.findViewById(R.id.ll_cloud_events)).getChildCount());
        assertEquals(panel.getString(R.string.ipc_cloud_pause), play.getText().toString());
        assertTrue(play.isEnabled());

        // the other part on a tap
        pieces.getChildAt(1).performClick();
        until(() -> selected(pieces) == 1 && state.getVisibility() == View.GONE);

        // the other day on a tap: its part plays
        days.getChildAt(0).performClick();
        until(() -> texts(pieces).equals(Collections.singletonList("09:00:00 - 09:05:00")) && state.getVisibility() == View.GONE);
        assertEquals(0, selected(days));
        assertEquals(0, selected(pieces));
    }

    @Test
    public void aCameraWithoutTheServiceOffersThePurchasePageAndStaysUnpaid() throws Exception {
        CameraCloudStorage cloud = TuyaIPCSdk.getCloud();
        cloud.setDomain("cloud_camera_store", "ipc", "store.example.com");
        assertTrue(!cloud.record(camera, at(11, 8, 0), at(11, 8, 10)));

        CameraCloudActivity panel = open();
        TextView buy = panel.findViewById(R.id.tv_cloud_buy);
        until(() -> buy.getVisibility() == View.VISIBLE);
        assertEquals(panel.getString(R.string.ipc_cloudstorage_noDataTips), ((TextView) panel.findViewById(R.id.tv_cloud_service_state)).getText().toString());
        assertEquals(0, ((LinearLayout) panel.findViewById(R.id.ll_cloud_days)).getChildCount());

        buy.performClick();
        Intent page = ScreenTestSupport.nextStarted();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        String uri = page.getStringExtra("Uri");
        assertTrue(uri, uri.startsWith("https://store.example.com?instanceId=" + LocalCloud.get().device(camera).getUuid() + "&"));
        assertFalse(uri, uri.contains("instanceId=null"));
        assertTrue(uri, uri.contains("&deviceId=" + camera + "&"));
        assertTrue(uri, uri.contains("&serveType=cloud_storage&"));
        assertEquals(CameraCloudStorage.STATUS_NEVER_BOUGHT, cloud.status(camera));
    }

    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void deletingTheChosenDayLeavesTheOtherDayWhichPlays() throws Exception {
        CameraCloudStorage cloud = TuyaIPCSdk.getCloud();
        cloud.activateService(camera);
        cloud.record(camera, at(10, 9, 0), at(10, 9, 5));
        cloud.record(camera, at(11, 8, 0), at(11, 8, 10));
        CameraCloudActivity panel = open();
        LinearLayout days = panel.findViewById(R.id.ll_cloud_days);
        TextView state = panel.findViewById(R.id.tv_cloud_video_state);
        until(() -> days.getChildCount() == 2 && state.getVisibility() == View.GONE);

        panel.findViewById(R.id.tv_cloud_delete).performClick();
        confirm();
        until(() -> texts(days).equals(Collections.singletonList("2026-12-10")) && state.getVisibility() == View.GONE);
        assertEquals(Collections.singletonList("09:00:00 - 09:05:00"), texts(panel.findViewById(R.id.ll_cloud_pieces)));
        assertEquals(1, cloud.days(camera, java.util.TimeZone.getDefault()).size());
    }

    @Test
    public void aDownloadOfTheChosenDayWritesItsFile() throws Exception {
        CameraCloudStorage cloud = TuyaIPCSdk.getCloud();
        cloud.activateService(camera);
        cloud.record(camera, at(11, 8, 0), at(11, 8, 10));
        CameraCloudActivity panel = open();
        TextView state = panel.findViewById(R.id.tv_cloud_video_state);
        until(() -> state.getVisibility() == View.GONE);

        panel.findViewById(R.id.tv_cloud_download).performClick();
        confirm();
        File folder = new File(IPCCameraUtils.recordPathSupportQ(camera));
        until(() -> folder.list() != null && folder.list().length == 1);
        assertTrue(folder.list()[0].startsWith("download_"));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(panel.getString(R.string.ipc_cloud_download_check_now), done.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
