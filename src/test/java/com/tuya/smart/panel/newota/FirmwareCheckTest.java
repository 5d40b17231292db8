package com.tuya.smart.panel.newota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tuya.ota.R;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.newota.activity.OTAUpdateActivity;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A device's firmware check: the cloud's published firmware against the version the device runs, and the upgrade it offers. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareCheckTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> answers = new ArrayList<>();
    private String devId;

    @Before
    public void start() {
        LocalCloud.reset();
        devId = LocalCloud.get().addDevice(0, 0, "Plug", "pid-plug", null).getDevId();
        LocalCloud.get().publishFirmware("pid-plug", 0, "Wi-Fi module", "2.0.0", "Faster pairing", 0);
    }

    private void check() {
        OTABaseCheckManager.check(activity, devId, new OTABaseCheckManager.ICheckResult() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list, OTABaseCheckManager.CheckStatusEnum status) {
                answers.add(status + " " + list.get(0).getVersion() + " over " + list.get(0).getCurrentVersion());
            }

            @Override
            public void onError(String code, String error) {
                answers.add(code);
            }
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void checkAnswersTheNewFirmwareUntilTheDeviceRunsIt() {
        check();
        TuyaHomeSdk.newOTAInstance(devId).startOta();
        ShadowLooper.idleMainLooper();
        check();
        assertEquals("[READY 2.0.0 over 1.0.0, NO_NEW_VERSION 2.0.0 over 2.0.0]", answers.toString());
    }

    @Test
    public void autoCheckOffersTheUpgradeAndOpensTheUpgradeScreen() {
        OTABaseCheckManager.autoCheck(activity, devId);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Wi-Fi module:\nFaster pairing"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OTAUpdateActivity.class.getName(), next.getComponent().getClassName());
        OTAUpdateActivity screen = Robolectric.buildActivity(OTAUpdateActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.ota_has_new_version) + ":V2.0.0",
                ((TextView) screen.findViewById(R.id.ota_sub_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ota_updating).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ota_latest_version).getVisibility());
    }
}
