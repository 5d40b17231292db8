package com.tuya.smart.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.activator.bluescan.api.bean.TyDeviceStateEnum;
import com.tuya.smart.activator.bluescan.ui.activity.BlueScanActivity;
import com.tuya.smart.activator.entrance.activity.ActivatorEntranceActivity;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.activator.guide.list.DeviceLevelCacheManager;
import com.tuya.smart.activator.guide.list.usercase.DeviceLevelUseCase;
import com.tuya.smart.activator.result.success.activity.BindSuccessActivity;
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceActivatorActivity;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceCameraConfigActivity;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceMobileScanConfigActivity;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceResetActivity;
import com.tuya.smart.activator.ui.body.ui.activity.GatewayListActivity;
import com.tuya.smart.activator.ui.body.ui.activity.ScanGatewayActivity;
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scan.activity.ScanActivity;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ProgressUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;

/**
 * The pairing ways beside Wi-Fi, each from the guide's product to the device in the home and the room
 * picked on the success page: a wired gateway found on the phone's network, a cellular device bound
 * by the code the scanner reads, a Bluetooth device found in range, a camera reading the phone's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivatorWaysTest {
    private long homeId;

    @Before
    public void start() throws Exception {
        LocalCloud.reset();
        PairingTestSupport.signUp();
        homeId = PairingTestSupport.createHome();
    }

    private static <T extends Activity> T next(Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the guide's product of the given pairing mode, through its reset guide. */
    private void launchProduct(String pid, String mode) {
        openProduct(pid, mode);
        next(DeviceResetActivity.class).findViewById(R.id.tv_reset_next).performClick();
    }

    private void openProduct(String pid, String mode) {
        LocalCloud.get().addProduct("wg", "Gateways", pid, "Product", Collections.singletonList(mode));
        CategoryLevelThirdBean[] product = new CategoryLevelThirdBean[1];
        new DeviceLevelUseCase().getDeviceLevelThirdDetailData(0, pid, new IResultResponse<CategoryLevelThirdBean>() {
            @Override
            public void onSuccess(CategoryLevelThirdBean result) {
                product[0] = result;
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                throw new AssertionError(errorMessage);
            }
        });
        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        TyActivatorUiBodyManager.INSTANCE.launch(guide, product[0], null, false, -1);
    }

    /** On the success page: picks the room chip of that name for the paired device, then "done". */
    private void chooseRoomAndFinish(BindSuccessActivity success, String room) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = success.findViewById(R.id.rvContent);
        layout(list);
        RecyclerView chips = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerview);
        layout(chips);
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            TextView tag = chip.findViewById(R.id.tvTag);
            if (room.equals(tag.getText().toString())) {
                chip.performClick();
            }
        }
        success.findViewById(R.id.tvFinishButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private DeviceBean theHomesOnlyDevice() {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        assertEquals(1, home.getDeviceList().size());
        return home.getDeviceList().get(0);
    }

    @Test
    public void aWiredGatewayFoundOnTheNetworkJoinsTheHomeInTheChosenRoom() {
        LocalCloud.get().putGatewayOnLan("gw-1", "pid-gw");
        launchProduct("pid-gw", "8");

        ScanGatewayActivity search = next(ScanGatewayActivity.class);
        // a second after the gateway answers the search the list opens; half a second later the found list reaches it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        GatewayListActivity gateways = next(GatewayListActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView list = gateways.findViewById(R.id.rv_gateway_list);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // the found gateway under its product's name, as the cloud gives it for its product key
        assertEquals("Product", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gateway_name)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gateway_add).performClick();

        next(DeviceActivatorActivity.class);
        chooseRoomAndFinish(next(BindSuccessActivity.class), "Kitchen");
        DeviceBean gateway = theHomesOnlyDevice();
        assertEquals("Kitchen", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(gateway.getDevId()).getName());
        search.finish();
    }

    @Test
    public void aCellularDeviceBoundByItsScannedCodeJoinsTheHomeInTheChosenRoom() {
        LocalCloud.get().putCodedDevice("cell-001", "pid-cell");
        launchProduct("pid-cell", "6");

        DeviceMobileScanConfigActivity guide = next(DeviceMobileScanConfigActivity.class);
        guide.findViewById(R.id.tv_scan_start).performClick();
        ScanActivity scanner = next(ScanActivity.class);
        Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        // the camera reads the code printed on the device
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_string", "syteNo--device?uuid=cell-001"));

        next(DeviceMobileScanConfigActivity.class);
        chooseRoomAndFinish(next(BindSuccessActivity.class), "Kitchen");
        DeviceBean device = theHomesOnlyDevice();
        assertEquals("cell-001", device.getUuid());
        assertEquals("Kitchen", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(device.getDevId()).getName());
    }

    @Test
    public void theDeviceTypeListShowsTheCloudsProductsAndAPickedOneOpensItsPairing() {
        LocalCloud.get().addProduct("dj", "Lighting", "pid-bulb", "Bulb", Collections.singletonList("1"));
        LocalCloud.get().addProduct("cz", "Sockets", "pid-plug", "Plug", Collections.singletonList("1"));
        ActivatorEntranceActivity entrance = Robolectric.buildActivity(ActivatorEntranceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView categories = entrance.findViewById(R.id.rv_category_level1);
        layout(categories);
        assertEquals(2, categories.getAdapter().getItemCount());
        RecyclerView products = entrance.findViewById(R.id.rv_category_level2);
        layout(products);
        // the first category's title row, then its product
        assertEquals(2, products.getAdapter().getItemCount());
        View bulb = products.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bulb", ((TextView) bulb.findViewById(R.id.tv_config_right_item)).getText().toString());

        bulb.performClick();
        next(WifiChooseActivity.class);
    }

    @Test
    public void theDeviceTypeListOfACloudWithNoProductsIsNotLeftLoading() {
        // the categories an earlier list kept are gone, as when that screen closed
        DeviceLevelCacheManager.INSTANCE.cleanMemoryCache();
        Robolectric.buildActivity(ActivatorEntranceActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the cloud's empty category list has come: the loading dialog is gone
        assertFalse(ProgressUtil.isShowLoading());
    }

    @Test
    public void aCameraReadingTheQrCodeOfTheWifiAndTokenJoinsTheHomeInTheChosenRoom() {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-wifi");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        launchProduct("pid-cam", "4");
        WifiChooseActivity wifiChoice = next(WifiChooseActivity.class);
        ((EditText) wifiChoice.findViewById(R.id.et_wifi_password)).setText("wifi-pass");
        wifiChoice.findViewById(R.id.tv_wifi_next).performClick();

        DeviceCameraConfigActivity camera = next(DeviceCameraConfigActivity.class);
        camera.findViewById(R.id.tv_camera_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the QR code the camera reads: the Wi-Fi and the home's token
        assertNotNull(((ImageView) camera.findViewById(R.id.iv_qrcode)).getDrawable());
        camera.findViewById(R.id.tv_qr_next).performClick();
        assertTrue(camera.isFinishing());

        next(DeviceActivatorActivity.class);
        chooseRoomAndFinish(next(BindSuccessActivity.class), "Kitchen");
        DeviceBean device = theHomesOnlyDevice();
        assertEquals("Kitchen", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(device.getDevId()).getName());
    }

    @Test
    public void aBluetoothDeviceFoundNearbyJoinsTheHomeInTheChosenRoom() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocalCloud.get().putBleDeviceNearby("ble-001", "pid-ble", null, false);
        LocalCloud.get().putBleDeviceNearby("ble-002", "pid-ble", null, false);
        launchProduct("pid-ble", "7");

        // the scan page finds both devices in range; "add" pairs the one asked for, "next" goes on to the success page
        BlueScanActivity scan = next(BlueScanActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = scan.findViewById(R.id.rv_device_list);
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Product", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_name)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_device_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TyDeviceStateEnum.DEVICE_COMPLETE_STATE, scan.getAllData().get(0).getDeviceState());
        assertEquals(TyDeviceStateEnum.DEVICE_ADD_STATE, scan.getAllData().get(1).getDeviceState());
        scan.findViewById(R.id.btn_next).performClick();

        chooseRoomAndFinish(next(BindSuccessActivity.class), "Kitchen");
        DeviceBean device = theHomesOnlyDevice();
        assertEquals("ble-001", device.getUuid());
        assertEquals("Kitchen", TuyaHomeSdk.getDataInstance().getDeviceRoomBean(device.getDevId()).getName());
    }
}
