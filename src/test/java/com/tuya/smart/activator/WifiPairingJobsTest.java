package com.tuya.smart.activator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.guide.api.callback.IResultResponse;
import com.tuya.smart.activator.guide.list.usercase.DeviceLevelUseCase;
import com.tuya.smart.activator.result.failure.ConfigFailureActivity;
import com.tuya.smart.activator.result.success.activity.BindSuccessActivity;
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceActivatorActivity;
import com.tuya.smart.activator.ui.body.ui.activity.DeviceResetActivity;
import com.tuya.smart.activator.ui.body.ui.activity.WifiChooseActivity;
import com.tuya.smart.activator.ui.kit.activity.InputWifiActivity;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

/**
 * Pairing a Wi-Fi device: a product picked in the guide opens the Wi-Fi choice (the phone's network, its
 * password typed), the reset guide, then the run on the home's token; the cloud's answer opens the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPairingJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long homeId;

    @Before
    public void start() throws Exception {
        LocalCloud.reset();
        PairingTestSupport.signUp();
        homeId = PairingTestSupport.createHome();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home-wifi");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    private static <T extends Activity> T next(Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The guide's bulb (EZ pairing) up to its run: Wi-Fi chosen, password typed, device reset, token taken. */
    private void pickTheBulbUpToItsRun() {
        LocalCloud.get().addProduct("dj", "Lighting", "pid-bulb", "Bulb", Collections.singletonList("1"));
        CategoryLevelThirdBean[] bulb = new CategoryLevelThirdBean[1];
        new DeviceLevelUseCase().getDeviceLevelThirdDetailData(0, "pid-bulb", new IResultResponse<CategoryLevelThirdBean>() {
            @Override
            public void onSuccess(CategoryLevelThirdBean result) {
                bulb[0] = result;
            }

            @Override
            public void onError(String errorMessage, String errorCode) {
                throw new AssertionError(errorMessage);
            }
        });
        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        TyActivatorUiBodyManager.INSTANCE.launch(guide, bulb[0], null, false, -1);

        WifiChooseActivity wifiChoice = next(WifiChooseActivity.class);
        assertEquals("home-wifi", ((EditText) wifiChoice.findViewById(R.id.et_wifi_ssid)).getText().toString());
        ((EditText) wifiChoice.findViewById(R.id.et_wifi_password)).setText("wifi-pass");
        wifiChoice.findViewById(R.id.tv_wifi_next).performClick();

        DeviceResetActivity reset = next(DeviceResetActivity.class);
        reset.findViewById(R.id.tv_reset_next).performClick();
    }

    @Test
    public void aWifiDevicePairedIntoTheHomeIsListedOnTheSuccessPage() {
        pickTheBulbUpToItsRun();
        next(DeviceActivatorActivity.class);

        BindSuccessActivity success = next(BindSuccessActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        assertEquals(1, home.getDeviceList().size());
        RecyclerView list = success.findViewById(R.id.rvContent);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_dev_name);
        assertEquals(home.getDeviceList().get(0).getName(), name.getText().toString());
    }

    @Test
    public void aRunWhoseTokenNoLongerHoldsOpensTheFailurePage() {
        pickTheBulbUpToItsRun();
        // the home the token was taken for is removed before the device joins; the user keeps another home
        PairingTestSupport.createHome();
        TuyaHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        DeviceActivatorActivity run = next(DeviceActivatorActivity.class);

        ConfigFailureActivity failure = next(ConfigFailureActivity.class);
        assertTrue(run.isFinishing());
        assertEquals(app.getString(R.string.config_connect_fail_title),
                ((TextView) failure.findViewById(R.id.tv_activity_dev_no_response)).getText().toString());
        assertEquals(3, ((LinearLayout) failure.findViewById(R.id.ll_steps)).getChildCount());
    }

    @Test
    public void aPanelMovesItsDeviceToTheWifiTypedInTheWifiInput() {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        String[] chosen = new String[2];
        TuyaDeviceActivatorManager.getWifiOperateManager().startWifiChangeOperate(panel, "dev-1", (ssid, pwd) -> {
            chosen[0] = ssid;
            chosen[1] = pwd;
        });

        InputWifiActivity input = next(InputWifiActivity.class);
        assertEquals("home-wifi", ((EditText) input.findViewById(R.id.et_wifi_ssid)).getText().toString());
        ((EditText) input.findViewById(R.id.et_wifi_password)).setText("new-pass");
        input.findViewById(R.id.tv_wifi_next).performClick();

        assertTrue(input.isFinishing());
        assertEquals("home-wifi", chosen[0]);
        assertEquals("new-pass", chosen[1]);
    }
}
