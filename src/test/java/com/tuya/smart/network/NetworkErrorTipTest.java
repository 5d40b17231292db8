package com.tuya.smart.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.network.error.handler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A cloud error shows one tip of its kind at a time, through the registered error service. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTipTest {

    @Test
    public void aBusinessErrorShowsItsMessageAndAFailedRequestOneTipAtATime() {
        // the bundles were started by the application's start (TuyaAppLifecycles)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(NetworkErrorHandler.showErrorTip(activity.getApplicationContext(), "DEVICE_OFFLINE", "Device offline"));

        assertTrue(NetworkErrorHandler.showErrorTip(activity, "DEVICE_OFFLINE", "Device offline"));
        assertEquals("Device offline", message(ShadowDialog.getLatestDialog()));

        assertTrue(NetworkErrorHandler.showErrorTip(activity, "API_NOT_SUPPORTED", ""));
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ty_network_request_fail_dialog_tip), message(tip));
        assertFalse(NetworkErrorHandler.showErrorTip(activity, "NOT_SUPPORTED", "Again"));

        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(tip.isShowing());
        assertTrue(NetworkErrorHandler.showErrorTip(activity, "NOT_SUPPORTED", "Again"));
    }

    private static String message(android.app.Dialog tip) {
        return ((TextView) tip.findViewById(android.R.id.message)).getText().toString();
    }
}
