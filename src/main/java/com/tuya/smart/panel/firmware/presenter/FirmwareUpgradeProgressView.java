package com.tuya.smart.panel.firmware.presenter;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress of a firmware upgrade that a FirmwareUpgradeBasePresenter runs: a dialog the user cannot
 * close, ended with the presenter.
 */
public class FirmwareUpgradeProgressView {

    private final ProgressDialog mDialog;

    public FirmwareUpgradeProgressView(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setCancelable(false);
    }

    public void onDestroy() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
