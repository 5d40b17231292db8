package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.draw;
import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.calvito.module.tuya.mvp.ui.add.ble.TuyaAddBleDeviceActivity;
import cn.calvito.module.tuya.mvp.ui.add.camera.TuyaAddCameraActivity;
import cn.calvito.module.tuya.mvp.ui.add.camera.setup.CameraStatusPage;
import cn.calvito.module.tuya.mvp.ui.add.codeadd.TuyaCodeAddActivity;
import cn.calvito.module.tuya.mvp.ui.add.subdevice.TuyaAddSubDeviceActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.smart.mvp.ui.activity.add.SelectAddDeviceTypeActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;
import cn.calvito.v4.commonres.view.LeAutoEditText;

import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * The cloud module's pairing ways from the home tab's "add device" on a room's page: a sub-device through the
 * family's gateway (the list of types), a device bound by its scanned code (the list's scan button), the Bluetooth
 * devices nearby ("Other Bluetooth device").
 */
@RunWith(RobolectricTestRunner.class)
public class CloudModulePairingJobsTest {
    private final V4CloudJobsTest account = new V4CloudJobsTest();

    @Before
    public void setUp() throws Exception {
        account.setUp();
    }

    @After
    public void tearDown() {
        account.tearDown();
    }

    /** The home tab on the kitchen's page: its "add device" opens the types for that room. */
    private static Activity addDeviceOnTheKitchensPage(Activity main) throws Exception {
        TabLayout rooms = V4CloudJobsTest.tab(main, DeviceFragment.class).getView().findViewById(R.id.tab_room);
        rooms.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_add_device).performClick();
        Activity select = start(nextStarted());
        assertEquals(SelectAddDeviceTypeActivity.class, select.getClass());
        return select;
    }

    @Test
    public void aDeviceWhoseCodeIsScannedJoinsTheFamilyInTheRoom() throws Exception {
        HomeBean villa = V4CloudJobsTest.createHome("Villa", "Kitchen");
        LocalCloud.get().addProduct("cz", "Sockets", "pid-plug", "Plug", Collections.singletonList("6"));
        LocalCloud.get().putCodedDevice("qr-001", "pid-plug");
        Activity select = addDeviceOnTheKitchensPage(V4CloudJobsTest.logIn());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        select.findViewById(R.id.public_iv_right).performClick();
        // the permission library checks the granted camera on a worker thread, then opens the camera
        Intent camera = null;
        for (int i = 0; i < 300 && camera == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
            if (started == null) {
                Thread.sleep(10);
            } else if (CaptureActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                camera = started.intent;
            }
        }
        assertNotNull("the camera did not open", camera);
        // the camera reads the code printed on the device: the cloud names the device, the run binds it
        shadowOf(select).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "syteNo--device?uuid=qr-001"));
        Activity byCode = start(nextStarted());
        assertEquals(TuyaCodeAddActivity.class, byCode.getClass());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(byCode.isFinishing());

        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(villa.getHomeId());
        assertEquals(1, home.getDeviceList().size());
        DeviceBean plug = home.getDeviceList().get(0);
        assertEquals("qr-001", plug.getUuid());
        assertEquals("Kitchen", FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(plug.getDevId()).getRoomName());
    }

    /** A page of the pairing screen's pager by its index (0 intro, 1 scan list, 2 Wi-Fi, 3 configuring, 4 rename). */
    /** With Bluetooth, Wi-Fi and location on, the Kitchen's "add device" picks "other Bluetooth" and scans. */
    private static Activity scanForBluetoothDevices() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setWifiEnabled(true);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Activity select = addDeviceOnTheKitchensPage(V4CloudJobsTest.logIn());
        AbsListView types = select.findViewById(R.id.lv_select_type);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            android.view.View row = types.getAdapter().getView(i, null, types);
            if (select.getString(R.string.tuya_other_ble).equals(((TextView) row.findViewById(R.id.tv_item_name)).getText().toString())) {
                row.findViewById(R.id.ll_item_bg).performClick();
            }
        }
        Activity pairing = start(nextStarted());
        assertEquals(TuyaAddBleDeviceActivity.class, pairing.getClass());
        pairing.findViewById(R.id.tuya_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return pairing;
    }

    private static android.view.View page(Activity pairing, int index) {
        androidx.viewpager.widget.ViewPager pages = pairing.findViewById(R.id.tuya_vp);
        return ((cn.calvito.v4.commonsdk.pager.PageViewAdapter<?>) pages.getAdapter()).getPages().get(index).getRootView();
    }

    /** The scan page's row of a device: "add" on it, then the Wi-Fi page's name and password. */
    private static void addOverWifi(Activity pairing, int row, String ssid, String password) {
        draw(pairing);
        android.widget.ListView found = pairing.findViewById(R.id.tuya_lv_ble_devices);
        found.getChildAt(row).findViewById(R.id.tuya_iv_ble_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View wifi = page(pairing, 2);
        ((LeAutoEditText) wifi.findViewById(R.id.tuya_wifi_ssid)).setText(ssid);
        ((LeAutoEditText) wifi.findViewById(R.id.tuya_wifi_pwd)).setText(password);
        wifi.findViewById(R.id.tuya_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBluetoothAndWifiDeviceNearbyIsListedByItsNameAndJoinsTheFamilyOverTheWifiGiven() throws Exception {
        HomeBean villa = V4CloudJobsTest.createHome("Villa", "Kitchen");
        LocalCloud.get().putBleDeviceNearby("ble-001", "pid-morrow-scale", "Morrow scale", true);
        LocalCloud.get().putBleDeviceNearby("ble-002", "pid-morrow-scale", "Hall scale", true);
        LocalCloud.get().putBleDeviceNearby("ble-003", "pid-morrow-scale", "Porch scale", true);
        LocalCloud.get().putBleDeviceNearby("ble-004", "pid-morrow-scale", "Bath scale", true);
        LocalCloud.get().putWifiNetwork("home-net", "wifi-pass");
        Activity pairing = scanForBluetoothDevices();
        draw(pairing);
        android.widget.ListView found = pairing.findViewById(R.id.tuya_lv_ble_devices);
        assertEquals(4, found.getAdapter().getCount());
        // the list takes the page below the scan: the fourth row is whole
        assertEquals(4, found.getChildCount());
        assertTrue(found.getChildAt(3).getBottom() <= found.getHeight());
        assertEquals("Morrow scale", ((TextView) found.getChildAt(0).findViewById(R.id.tuya_tv_ble_name)).getText().toString());
        assertEquals("Hall scale", ((TextView) found.getChildAt(1).findViewById(R.id.tuya_tv_ble_name)).getText().toString());

        // a wrong password: the device can't join the network (the run's failure: the case below); back leaves the run and
        // starts over
        addOverWifi(pairing, 0, "home-net", "wrong-pass");
        androidx.viewpager.widget.ViewPager pages = pairing.findViewById(R.id.tuya_vp);
        assertEquals(3, pages.getCurrentItem());
        assertEquals(0, TuyaHomeSdk.getDataInstance().getHomeBean(villa.getHomeId()).getDeviceList().size());
        pairing.onBackPressed();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page(pairing, 0).findViewById(R.id.tuya_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the new scan finds the same four: each is listed once
        assertEquals(4, found.getAdapter().getCount());

        // the network's password: paired into the family in the room it was added from, then named
        addOverWifi(pairing, 0, "home-net", "wifi-pass");
        assertEquals(4, pages.getCurrentItem());
        DeviceBean scale = TuyaHomeSdk.getDataInstance().getHomeBean(villa.getHomeId()).getDeviceList().get(0);
        assertEquals("ble-001", scale.getUuid());
        assertEquals("pid-morrow-scale", scale.getProductId());
        assertEquals("Kitchen", FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(scale.getDevId()).getRoomName());
        ((LeAutoEditText) page(pairing, 4).findViewById(R.id.tuya_dev_name)).setText("Kitchen scale");
        page(pairing, 4).findViewById(R.id.tuya_config_sucess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pairing.isFinishing());
        assertEquals("Kitchen scale", LocalCloud.get().device(scale.getDevId()).getName());
        assertEquals(3, LocalCloud.get().bleDevicesNearby().size());
    }

    @Test
    public void aBluetoothAndWifiDeviceThatCannotJoinTheWifiGivenEndsTheRunWithTheFailureDialog() throws Exception {
        HomeBean villa = V4CloudJobsTest.createHome("Villa", "Kitchen");
        LocalCloud.get().putBleDeviceNearby("ble-001", "pid-morrow-scale", "Morrow scale", true);
        LocalCloud.get().putWifiNetwork("home-net", "wifi-pass");
        Activity pairing = scanForBluetoothDevices();

        // a wrong password: the run fails and says so; its OK starts over
        addOverWifi(pairing, 0, "home-net", "wrong-pass");
        com.afollestad.materialdialogs.MaterialDialog failed = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no failure dialog", failed);
        assertTrue(failed.isShowing());
        assertEquals(pairing.getString(R.string.tuya_config_fail), failed.getTitleView().getText().toString());
        failed.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) pairing.findViewById(R.id.tuya_vp)).getCurrentItem());
        assertEquals(0, TuyaHomeSdk.getDataInstance().getHomeBean(villa.getHomeId()).getDeviceList().size());
    }

    @Test
    public void theCameraSetupsStatusPageColoursTheConnectedStepWhenTheCameraIsConnected() throws Exception {
        Activity setup = start(new Intent(RuntimeEnvironment.getApplication(), TuyaAddCameraActivity.class));
        androidx.viewpager.widget.ViewPager pages = setup.findViewById(R.id.tuya_vp);
        CameraStatusPage status = (CameraStatusPage) ((cn.calvito.v4.commonsdk.pager.PageViewAdapter<?>) pages.getAdapter()).getPages().get(4);
        status.tintConnectOk();
        int reached = setup.getResources().getColor(R.color.public_theme_select_text);
        assertEquals(reached, ((TextView) page(setup, 4).findViewById(R.id.connect_ok)).getCurrentTextColor());
        assertTrue(reached != ((TextView) page(setup, 4).findViewById(R.id.init_ok)).getCurrentTextColor());
    }

    /** Logged in with a home: the camera's setup at its QR code page (3), the code shown for the run. */
    private static TuyaAddCameraActivity cameraSetupAtItsCode() throws Exception {
        V4CloudJobsTest.createHome("Villa", "Kitchen");
        V4CloudJobsTest.logIn();
        TuyaAddCameraActivity setup = (TuyaAddCameraActivity) start(new Intent(RuntimeEnvironment.getApplication(), TuyaAddCameraActivity.class));
        setup.getTuyaVp().setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        return setup;
    }

    @Test
    public void aCameraRunFailingWithAPlainTextMessageStartsTheSetupOver() throws Exception {
        TuyaAddCameraActivity setup = cameraSetupAtItsCode();
        setup.activatorListener.onError("DEVICE_OFFLINE", "device is offline");
        assertEquals(0, setup.getTuyaVp().getCurrentItem());
    }

    @Test
    public void aCameraAddedWhileItsHomeCannotBeLoadedStillReachesItsNamePage() throws Exception {
        TuyaAddCameraActivity setup = cameraSetupAtItsCode();
        // the session is lost after the code was shown: the camera joins, the home's details don't load
        TuyaHomeSdk.getUserInstance().logout(new com.tuya.smart.android.user.api.ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        setup.getTuyaVp().setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, setup.getTuyaVp().getCurrentItem());
    }

    @Test
    public void aCurtainInPairingModeJoinsTheFamilyUnderItsGatewayAndIsNamed() throws Exception {
        HomeBean villa = V4CloudJobsTest.createHome("Villa", "Kitchen");
        LocalCloud.get().addProduct("wg2", "Gateways", "pid-hub", "Zigbee hub", Collections.singletonList("8"));
        LocalCloud.get().addProduct("cl", "Curtains", "pid-curtain", "Curtain motor", Collections.singletonList("zigbee"));
        String hub = LocalCloud.get().addDevice(villa.getHomeId(), villa.getRooms().get(0).getRoomId(), "Hub", "pid-hub", null).getDevId();
        LocalCloud.get().putSubDeviceNearby("zb-curtain-1", "pid-curtain");
        Activity main = V4CloudJobsTest.logIn();

        Activity select = addDeviceOnTheKitchensPage(main);
        AbsListView types = select.findViewById(R.id.lv_select_type);
        boolean clicked = false;
        for (int i = 0; i < types.getAdapter().getCount() && !clicked; i++) {
            android.view.View row = types.getAdapter().getView(i, null, types);
            if ("Curtain".equals(((TextView) row.findViewById(R.id.tv_item_name)).getText().toString())) {
                row.findViewById(R.id.ll_item_bg).performClick();
                clicked = true;
            }
        }
        assertTrue("no curtain among the types", clicked);

        // the family's only gateway takes the curtain: its guide, then the run
        Activity pairing = start(nextStarted());
        assertEquals(TuyaAddSubDeviceActivity.class, pairing.getClass());
        assertEquals(hub, pairing.getIntent().getStringExtra("GATEWAY_ID"));
        pairing.findViewById(R.id.tuya_btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        draw(pairing);

        // found and bound: the family shows it in the room it was added from, and the rename page names it
        String found = LocalCloud.get().devicesOfProduct("pid-curtain").get(0).getDevId();
        LeDevice shown = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(found);
        assertEquals("Kitchen", shown.getRoomName());
        ((LeAutoEditText) pairing.findViewById(R.id.tuya_dev_name)).setText("Kitchen curtain");
        pairing.findViewById(R.id.tuya_config_sucess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pairing.isFinishing());

        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(villa.getHomeId());
        assertEquals(2, home.getDeviceList().size());
        DeviceBean curtain = home.getDeviceList().get(1);
        assertEquals("Kitchen curtain", curtain.getName());
        assertEquals(hub, curtain.getParentId());
        assertEquals("pid-curtain", curtain.getProductId());
    }
}
