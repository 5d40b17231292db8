package com.tuya.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraSoundSensitivityModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSoundSensitivityModel;
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter;

/**
 * The camera's sound detection sensitivity (the rows of CameraSoundSensitivityModel): a level chosen is
 * written to the camera, and the list follows the camera's report (1203).
 */
public class CameraSoundSensitivityActivity extends BaseListActivity {

    private ICameraSoundSensitivityModel mModel;

    public static Intent getCameraSoundSensitivityActivityIntent(String devId, Context context) {
        return cameraIntent(context, CameraSoundSensitivityActivity.class, devId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keep(new BasePanelMorePresenter(this) {
            {
                mModel = new CameraSoundSensitivityModel(CameraSoundSensitivityActivity.this, mDevId, mHandler);
                setmModel(mModel);
            }

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1203) {
                    hideLoading();
                    updateSettingList(mModel.getListShowData());
                }
                return super.handleMessage(msg);
            }
        });
        updateSettingList(mModel.getListShowData());
    }

    @Override
    public String getActivityTitle() {
        return getString(R.string.ipc_sound_sensitivity_settings);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }
}
