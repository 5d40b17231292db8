/*
 * Runs the motion monitor settings list. The constructor creates a MotionMonitorModel that holds
 * the presenter's handler and shows its list at once. Check, click and switch events each show
 * loading and go through the model's single onOperate call, each with its own operate type. The
 * model's messages then hide loading, show a success or fail toast, redraw the list, or open the
 * timer setting screen.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraMonitorTimerSetActivity;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.IMotionMonitorModel;
import com.tuya.smart.ipc.old.panelmore.model.MotionMonitorModel;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;

public class MotionMonitorPresenter extends BasePresenter {

    private IBaseListView mView;
    private IMotionMonitorModel mModel;
    private Context mContext;

    public MotionMonitorPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        mView = view;
        // The model gets the presenter's handler, so its results come back through handleMessage.
        mModel = new MotionMonitorModel(context, mHandler, devId);

        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1679:
                ToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;

            case 1678:
                mView.updateSettingList(mModel.getListShowData());
                break;

            case 1680:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;

            // When present, the message object is taken as the current timer string; when it is
            // null, an empty string is passed to the timer screen.
            case 1681:
                mView.hideLoading();
                String timerStr = "";
                Object obj = msg.obj;
                if (obj != null) {
                    timerStr = (String) obj;
                }

                mView.gotoActivity(CameraMonitorTimerSetActivity.getCameraMonitorTimerSetActivityIntent(mModel.getDevId(), timerStr, mContext));
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void onChecked(String id, boolean isChecked) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked);
    }

    public void onClick(String id) {
        mView.showLoading();
        // A click carries no value, so false is passed as the flag.
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    public void onSwitched(String id, boolean isOpen) {
        mView.showLoading();
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen);
    }

}
