/*
 * Base for firmware upgrade presenters tied to one device id. It keeps the context and builds a
 * FirmwareUpgradeProgressView on construction, then destroys that view with the presenter. It
 * offers two dialogs built with DialogUtil.customDialog: an informational current-version dialog
 * and an upgrade confirmation dialog. Concrete IFirmwareUpgrade behaviour is left to subclasses.
 */
package com.tuya.smart.panel.firmware.presenter;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.ota.api.IFirmwareUpgrade;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.R;

public abstract class FirmwareUpgradeBasePresenter extends BasePresenter implements IFirmwareUpgrade {

    protected Context mContext;
    protected String mDevId;
    protected AlertDialog mAlertDialog;

    protected FirmwareUpgradeProgressView mView;

    public FirmwareUpgradeBasePresenter(Context context, String devId) {
        mContext = context;
        mDevId = devId;
        mView = new FirmwareUpgradeProgressView(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mView is created in the constructor, so it is non-null here; it is destroyed after the
        // base presenter's own cleanup.
        mView.onDestroy();
    }

    protected void showCurrentVersionDialog(String version) {
        // This dialog is only held in a local variable, not in mAlertDialog, so the presenter
        // keeps no handle to it after show.
        AlertDialog dialog = DialogUtil.customDialog(mContext, mContext.getString(R.string.firmware_no_update_title),
                version, mContext.getString(R.string.ty_confirm), null, null, null);
        dialog.show();
    }

    protected void showUpgradeConfimDiaolg(String msg, DialogInterface.OnClickListener listener) {
        mAlertDialog = DialogUtil.customDialog(mContext, mContext.getString(R.string.firmware_has_upgrade_title),
                msg, mContext.getString(R.string.firmware_upgrade_now), mContext.getString(R.string.cancel), null, listener);
        // Clearing the field on dismiss means mAlertDialog is non-null only while the confirmation
        // dialog is open.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mAlertDialog = null;
            }
        });
        mAlertDialog.show();
        // Applied after show: the confirmation dialog then ignores the back key and does not close
        // that way.
        mAlertDialog.setCancelable(false);
    }
}
