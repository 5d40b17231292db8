/*
 * Drives a station detection alarm settings list. Switch and seek actions show loading and go to
 * the model's onOperate. The model's replies on mHandler are handled like this: 1010 hides loading
 * and redraws, 1011 hides loading and shows a fail toast, and 1000 opens the alarm selection
 * screen for the stored device id. Clicks do not show loading, and the list is redrawn at
 * construction and on each resume.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.activity.CameraSelectStationDetectionAlarmActivity;
import com.tuya.smart.ipc.panelmore.model.CameraStationDetectionAlarmModel;
import com.tuya.smart.ipc.panelmore.model.ICameraStationDetectionAlarmModel;

public class CameraStationDetectionPresenter extends BasePanelMorePresenter {

    private final ICameraStationDetectionAlarmModel mModel;
    private final IBaseListView mView;
    /**
     * Kept so that code 1000 can build the selection screen's intent.
     */
    private String mDevId;
    private final Context context;

    public CameraStationDetectionPresenter(Context context, IBaseListView baseListView, String mDevId) {
        super(context);
        this.mView = baseListView;
        this.context = context;
        this.mDevId = mDevId;
        this.mModel = new CameraStationDetectionAlarmModel(context, mHandler, mDevId);
        this.setmModel(mModel);
        this.mView.updateSettingList(this.mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Leaves the loading indicator as it is and only starts the screen built from mDevId
            // and the stored context.
            case 1000:
                mView.gotoActivity(CameraSelectStationDetectionAlarmActivity.getCameraSelectStationDetectionAlarmIntent(mDevId, context));
                break;
            // On failure the list is not redrawn from the model.
            case 1011:
                mView.hideLoading();
                ToastUtil.showToast(context, R.string.fail);
                break;
            case 1010:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
        }

        return super.handleMessage(msg);
    }


    /**
     * Clicks show no loading, unlike switch and seek.
     */
    public void onClick(String dpId) {
        mModel.onOperate(dpId,ICameraFunc.OPERATE_TYPE.CLICK,false);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    /**
     * The int progress goes through the same onOperate used for switches, tagged SEEK.
     */
    public void onProgressChanged(String dpId, int progress) {
        mView.showLoading();
        mModel.onOperate(dpId,ICameraFunc.OPERATE_TYPE.SEEK,progress);
    }

    /**
     * The base onResume runs first, then the list is rebuilt from the model.
     */
    @Override
    public void onResume() {
        super.onResume();
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onSwitched(String dpId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(dpId,ICameraFunc.OPERATE_TYPE.SWITCH,isChecked);
    }
}
