package com.tuya.smart.ipc.old.panelmore.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.presenter.CameraElectricPresenter;
import com.tuya.smart.ipc.old.panelmore.view.ICameraElectricView;

/**
 * The camera's battery: its charge, its power source and the level below which it warns; the
 * level is chosen on a slider.
 */
public class CameraElectricActivity extends BaseListActivity implements ICameraElectricView {

    private CameraElectricPresenter mPresenter;
    private AlertDialog mLowPowerDialog;

    public static Intent getCameraElectricActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraElectricActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = keep(new CameraElectricPresenter(this, this, mDevId));
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.ipc_electric_title);
    }

    @Override
    public void onClick(String id) {
        if (CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name().equals(id)) {
            showLowPowerDialog();
        }
    }

    private void showLowPowerDialog() {
        final int min = mPresenter.getMinElectricTip();
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(mPresenter.getMaxElectricTip() - min);
        seekBar.setProgress(mPresenter.getElectricLowPowerLevelValue() - min);
        mPresenter.setElectricLowPowerLevelValue(mPresenter.getElectricLowPowerLevelValue());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                mPresenter.setElectricLowPowerLevelValue(min + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        mLowPowerDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.ipc_electric_lowpower_level)
                .setView(seekBar)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.putElectricLowPowerLevelValue();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void hideLowPowerDialog() {
        if (mLowPowerDialog != null) {
            mLowPowerDialog.dismiss();
        }
    }
}
