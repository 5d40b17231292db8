package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import com.hlzn.smart.life.R;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.CameraCloudStorage;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.ipc.camera.clouddisk.activity.CameraCloudDiskActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** A station's cloud disk, from the station's settings list: its plan, and the cameras recorded to it. */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudDiskTest {
    private HomeBean home;
    private String station;

    @Before
    public void setUp() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000000", "secret", LocalCloud.get().sendCode("86", "13800000000"), new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Hall"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home = bean; }
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
        });
        DeviceBean base = LocalCloud.get().addDevice(home.getHomeId(), 0, "Base station", "base1", Collections.<String, Object>singletonMap("cloud_storage", true));
        base.setUiName("ipcBaseStation");
        station = base.getDevId();
        camera("Gate", "001");
        camera("Yard", "002");
    }

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private void camera(String name, String nodeId) {
        DeviceBean d = LocalCloud.get().addDevice(home.getHomeId(), 0, name, "cam1", Collections.<String, Object>emptyMap());
        d.setParentDevId(station);
        d.setNodeId(nodeId);
    }

    private CameraCloudDiskActivity openFromTheSettings() throws Exception {
        Activity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivity.getCameraSettingActivityIntent(station, RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.findViewById(R.id.rv_common_list);
        CameraScreens.row(list, settings.getString(R.string.ipc_cloudstorage_entry)).performClick();
        Intent opened = ScreenTestSupport.nextStarted();
        assertEquals(CameraCloudDiskActivity.class.getName(), opened.getComponent().getClassName());
        CameraCloudDiskActivity disk = Robolectric.buildActivity(CameraCloudDiskActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return disk;
    }

    private static CompoundButton cameraSwitch(LinearLayout devices, int i) {
        return devices.getChildAt(i).findViewById(R.id.sw_disk_device);
    }

    @Test
    public void theDisksPlanAndCamerasAndNoMoreCamerasThanThePlanRecords() throws Exception {
        CameraCloudStorage cloud = TuyaIPCSdk.getCloud();
        cloud.activateDisk(station, "Disk 30 days", 2048, 1, System.currentTimeMillis() + 86_400_000L);
        CameraCloudDiskActivity disk = openFromTheSettings();

        assertEquals(disk.getString(R.string.ipc_cloud_disk_activated), ((TextView) disk.findViewById(R.id.tv_disk_state)).getText().toString());
        assertEquals(disk.getString(R.string.ipc_cloud_disk_capacity, "0", "2048"), ((TextView) disk.findViewById(R.id.tv_disk_capacity)).getText().toString());
        LinearLayout devices = disk.findViewById(R.id.ll_disk_devices);
        assertEquals(2, devices.getChildCount());
        assertEquals("Gate", ((TextView) devices.getChildAt(0).findViewById(R.id.tv_disk_device_name)).getText().toString());

        cameraSwitch(devices, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("001"), cloud.diskNodes(station));
        assertEquals(disk.getString(R.string.ipc_cloud_disk_device_count, "1", "1"), ((TextView) disk.findViewById(R.id.tv_disk_device_count)).getText().toString());
        assertTrue(cameraSwitch(devices, 0).isChecked());

        // the plan records one camera: the second is refused and its switch turns back
        cameraSwitch(devices, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("001"), cloud.diskNodes(station));
        assertTrue(!cameraSwitch(devices, 1).isChecked());
    }

    @Test
    public void aStationWithoutADiskIsOfferedTheStore() throws Exception {
        CameraCloudDiskActivity disk = openFromTheSettings();
        assertEquals(disk.getString(R.string.ipc_cloud_disk_unopened), ((TextView) disk.findViewById(R.id.tv_disk_state)).getText().toString());
        assertEquals(View.VISIBLE, disk.findViewById(R.id.tv_disk_buy).getVisibility());
        assertEquals(View.GONE, disk.findViewById(R.id.ll_disk_info).getVisibility());
    }
}
