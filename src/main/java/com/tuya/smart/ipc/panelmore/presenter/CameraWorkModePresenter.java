/*
 * Presents the camera work-mode settings list. The constructor builds a CameraWorkModeModel wired
 * to the shared mHandler, registers it with the base presenter and draws the first list. User
 * checks go to the model as CHECK operations. The model's results come back as handler messages,
 * which handleMessage turns into a mode change, a list refresh, a low-battery failure dialog or a
 * delayed close. Every message is also passed on to the base presenter.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraWorkModeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraWorkModeModel;
import com.tuya.smart.utils.DialogUtil;

public class CameraWorkModePresenter extends BasePanelMorePresenter {

    private ICameraWorkModeModel mModel;
    private IBaseListView mView;
    private String currentWorkMode;
    private Context mContext;


    public CameraWorkModePresenter(Context context, IBaseListView iBaseListView, String devId) {
        super(context);
        mView = iBaseListView;
        mContext = context;
        mModel = new CameraWorkModeModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    /**
     * Runs on message 1000 with the mode's dp value as a String in msg.obj. Only a value equal to
     * the dp value of LOW_POWER or CONTINUOUS reaches chooseWorkMode, which gets mHandler so that
     * its result comes back to handleMessage.
     */
    private void handleWorkMode(Message msg) {
        String value = (String) msg.obj;
        mView.showLoading();
        currentWorkMode = value;
        if (value.equals(CameraWorkMode.LOW_POWER.getDpValue())) {
            mModel.chooseWorkMode(CameraWorkMode.LOW_POWER, mHandler);
        } else if (value.equals(CameraWorkMode.CONTINUOUS.getDpValue())) {
            mModel.chooseWorkMode(CameraWorkMode.CONTINUOUS, mHandler);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                handleWorkMode(msg);
                break;
            case 1102:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                DialogUtil.simpleKnownDialog(mContext, mContext.getString(R.string.fail), mContext.getString(R.string.ipc_settings_camera_mode_low_battery));
                break;
            case 1101:
                mView.delayToFinish(mHandler);
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);

    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }
}
