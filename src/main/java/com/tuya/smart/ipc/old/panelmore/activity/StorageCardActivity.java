package com.tuya.smart.ipc.old.panelmore.activity;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.presenter.StoragePresenter;
import com.tuya.smart.ipc.old.panelmore.view.IStorageCardView;
import com.tuya.smart.utils.DialogUtil;

/**
 * The camera's SD card: its capacity, local recording and its mode, and formatting. The list shows
 * once the card's space is known; a missing or faulty card is told in a dialog.
 */
public class StorageCardActivity extends BaseListActivity implements IStorageCardView {

    private StoragePresenter mPresenter;
    private AlertDialog mNoCardDialog;

    public static Intent getStorageCardActivityIntent(String devId, Context context) {
        return cameraIntent(context, StorageCardActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rv.setVisibility(View.GONE);
        mPresenter = keep(new StoragePresenter(this, this, mDevId));
        mPresenter.requestIsExistSDcard();
        mPresenter.requestSDStorage();
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_sdcard_settings);
    }

    @Override
    public void onSwitched(String id, boolean isOpen) {
        mPresenter.onSwitch(id, isOpen);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        mPresenter.onChecked(id, isChecked);
    }

    @Override
    public void onClick(String id) {
        mPresenter.onClick(id);
    }

    @Override
    public void showRecycleView() {
        rv.setVisibility(View.VISIBLE);
    }

    @Override
    public void confirmSDCardFormatDialog() {
        DialogUtil.simpleConfirmDialog(this, getString(R.string.pps_format_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mPresenter.formatSDcard();
                }
            }
        });
    }

    @Override
    public void showSDCardNoneDialog() {
        if (mNoCardDialog == null || !mNoCardDialog.isShowing()) {
            mNoCardDialog = DialogUtil.simpleKnownDialog(this, "", getString(R.string.pps_no_sdcard));
        }
    }

    @Override
    public void dismissSDCardNoneDialog() {
        if (mNoCardDialog != null) {
            mNoCardDialog.dismiss();
            mNoCardDialog = null;
        }
    }

    @Override
    public void showSDCardErrorDialog() {
        DialogUtil.simpleKnownDialog(this, "", getString(R.string.ipc_sdcard_status_abnormal));
    }

    @Override
    public void showSDCardMerroylessDialog() {
        DialogUtil.simpleKnownDialog(this, "", getString(R.string.ipc_sdcard_status_insufficient));
    }

    @Override
    public void showSDCardFormat() {
        DialogUtil.simpleKnownDialog(this, "", getString(R.string.pps_formate_sd));
    }

    @Override
    public void showTimeOutDialog() {
        DialogUtil.simpleKnownDialog(this, "", getString(R.string.ipc_sdcard_status_timeout));
    }
}
