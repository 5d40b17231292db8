package com.tuya.smart.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.activator.entrance.activity.ActivatorEntranceActivity;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.activator.guide.list.usercase.DeviceLevelUseCase;
import com.tuya.smart.activator.result.success.activity.BindSuccessActivity;
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceActivatorActivity;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * The pairing ways beside Wi-Fi, each from the guide's product to the device in the home and the room
 * picked on the success page: a wired gateway found on the phone's network, a cellular device bound
 * by the code the scanner reads.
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
        next(DeviceResetActivity.class).findViewById(R.id.tv_reset_next).performClick();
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
}
