package com.tuya.smart.panel.more;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hlzn.smart.life.R;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.panel.newota.activity.OTAUpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * A panel's "more" (route panelAction, action gotoPanelMore) as this app's cloud module answers it: its device
 * screen, where the device is renamed, its firmware checked and the device removed, on the local cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceMoreScreenTest {
    private static final String ACCOUNT = "more@example.com";

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** An account with a home and a fan on the local cloud, signed in on the login screen. */
    private static String signedInWithAFan() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, ACCOUNT, "secret1",
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, ACCOUNT), new IRegisterCallback() {
                    @Override public void onSuccess(User user) { }
                    @Override public void onError(String code, String error) { throw new AssertionError(error); }
                });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Villa", 0, 0, "", Collections.singletonList("Study"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        LocalCloud.get().addProduct("znc", "Home", "pid-fan", "Fan", Arrays.asList("wifi"));
        String fan = LocalCloud.get().addDevice(home[0].getHomeId(), home[0].getRooms().get(0).getRoomId(), "Fan", "pid-fan",
                Collections.singletonMap("1", false)).getDevId();
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        Activity login = start(nextStarted());
        ((LeAutoEditText) login.findViewById(R.id.leet_account)).setText(ACCOUNT);
        ((LeAutoEditText) login.findViewById(R.id.leet_pwd)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        idle();
        assertTrue(start(nextStarted()) instanceof MainActivity);
        return fan;
    }

    /** The panel's top bar asks for its "more" as SmartPanelTopMenuKit.gotoMoreActivity does. */
    private static TuyaDeviceDetailActivity openMore(String devId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", 1);
        bundle.putString("extra_panel_dev_id", devId);
        bundle.putString("extra_panel_name", "Fan");
        bundle.putLong("extra_panel_group_id", -1L);
        UrlRouter.execute(UrlRouter.makeBuilder(org.robolectric.RuntimeEnvironment.getApplication(), "panelAction", bundle));
        Activity more = start(nextStarted());
        assertEquals(TuyaDeviceDetailActivity.class, more.getClass());
        return (TuyaDeviceDetailActivity) more;
    }

    @Test
    public void theMoreScreenRenamesChecksTheFirmwareAndRemovesTheDevice() throws Exception {
        String fan = signedInWithAFan();
        LocalCloud.get().publishFirmware("pid-fan", 0, "Wi-Fi module", "2.0.0", "Quieter", 0);
        TuyaDeviceDetailActivity more = openMore(fan);
        assertEquals("Fan", ((TextView) more.findViewById(R.id.tuya_tv_detail_name)).getText().toString());

        more.findViewById(R.id.tuya_ll_detail_name).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Desk fan");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("Desk fan", LocalCloud.get().device(fan).getName());
        assertEquals("Desk fan", ((TextView) more.findViewById(R.id.tuya_tv_detail_name)).getText().toString());

        // the firmware row opens the upgrade bundle's screen, which shows the cloud's newer firmware
        more.findViewById(R.id.tuya_ll_detail_ota).performClick();
        Activity upgrade = start(nextStarted());
        assertEquals(OTAUpdateActivity.class, upgrade.getClass());
        assertEquals(View.VISIBLE, upgrade.findViewById(com.tuya.ota.R.id.ota_updating).getVisibility());
        assertTrue(((TextView) upgrade.findViewById(com.tuya.ota.R.id.ota_sub_title)).getText().toString().endsWith("V2.0.0"));

        more.findViewById(R.id.tuya_tv_detail_remove).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNull(LocalCloud.get().device(fan));
        assertNull(FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(fan));
        assertTrue(more.isFinishing());
    }
}
