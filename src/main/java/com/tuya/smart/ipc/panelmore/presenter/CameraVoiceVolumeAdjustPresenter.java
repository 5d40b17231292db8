/*
 * Drives a voice volume settings list. Progress changes show loading and go to the model's
 * onProgressChanged, while clicks go to onOperateClickItem without loading. Replies on mHandler: 1
 * redraws the list, 2 shows the Result's error text when it is not empty, and 1412 opens the mic
 * sensitivity screen for the model's device id.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.activity.CameraMicSensitivitySettingActivity;
import com.tuya.smart.ipc.panelmore.model.CameraVoiceVolumeAdjustModel;
import com.tuya.smart.ipc.panelmore.model.ICameraVoiceVolumeAdjust;
import com.tuya.smart.utils.ToastUtil;

public class CameraVoiceVolumeAdjustPresenter extends BasePanelMorePresenter {
    private ICameraVoiceVolumeAdjust mModel;
    private IBaseListView mView;
    private Context mContext;

    public CameraVoiceVolumeAdjustPresenter(Context context, IBaseListView baseListView, String devId) {
        super(context);
        this.mContext = context;
        this.mView = baseListView;
        mModel = new CameraVoiceVolumeAdjustModel(mContext, devId, mHandler);
        // The list is not drawn here; the first draw comes from a code 1 message or an outside
        // call to updateSettingList.
        setmModel(mModel);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, including the ones passed on to super.
        mView.hideLoading();
        switch (msg.what) {
            case 1:
                mView.hideLoading();
                updateSettingList();
                break;
            case 2:
                mView.hideLoading();
                // A null obj throws NullPointerException at getError; a null or empty error shows
                // no toast.
                Result result = ((Result) msg.obj);
                if (!TextUtils.isEmpty(result.getError())) {
                    ToastUtil.showToast(mContext, result.getError());
                }
                break;
            // 灵敏度调节
            case 1412:
                mView.gotoActivity(CameraMicSensitivitySettingActivity.getJumpIntent(mContext, mModel.getDevId()));
                break;

            // Only unlisted codes reach the base handleMessage; codes 1, 2 and 1412 stop here and
            // report themselves handled by returning true.
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    public void onClick(String dpId) {
        mModel.onOperateClickItem(dpId);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    /**
     * Loading is hidden by the next message of any code.
     */
    public void onProgressChanged(String dpId, int progress) {
        mView.showLoading();
        mModel.onProgressChanged(dpId, progress);
    }

    public void onSwitched(String dpId, boolean isChecked) {

    }

    /**
     * Public, so callers outside the message path can rebuild the list from the model's current
     * data.
     */
    public void updateSettingList() {
        mView.updateSettingList(mModel.getListShowData());
    }
}
