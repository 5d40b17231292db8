package com.tuya.smart.ipc.panelmore.activity;

import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.camera.base.activity.BaseListActivity;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraMotionSensitivityModel;
import com.tuya.smart.ipc.panelmore.model.ICameraMotionSensitivityModel;
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter;

/**
 * The camera's motion detection sensitivity (the rows of CameraMotionSensitivityModel): a level chosen is
 * written to the camera, and the list follows the camera's report (1203). Opened by the camera_motion_sensitivity route.
 */
public class CameraMotionSensitivityActivity extends BaseListActivity {

    private ICameraMotionSensitivityModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keep(new BasePanelMorePresenter(this) {
            {
                mModel = new CameraMotionSensitivityModel(CameraMotionSensitivityActivity.this, mDevId, mHandler);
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
        return getString(R.string.ipc_motion_sensitivity_settings);
    }

    @Override
    public void onChecked(String id, boolean isChecked) {
        showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }
}
