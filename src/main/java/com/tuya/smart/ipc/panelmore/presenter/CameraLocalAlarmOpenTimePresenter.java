/*
 * Presenter for the local alarm time window screen. On construction it shows the all-day panel
 * when supported and fills the view with the stored start and end times. A saved window is kept as
 * one string "start|end", which getMotionMonitorTimePieceValue splits and
 * setMotionMonitorTimePiece builds. Message 1203 refreshes the all-day panel, 10001 closes the
 * screen and 10002 shows a failure toast. The model is not registered with setmModel, so pause and
 * resume are not forwarded to it.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.model.CameraLocalAlarmOpenTimeModel;
import com.tuya.smart.ipc.panelmore.model.ICameraAlarmOpenTimeModel;
import com.tuya.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;

public class CameraLocalAlarmOpenTimePresenter extends BasePanelMorePresenter {

    private ICameraAlarmOpenTimeModel mModel;
    private ILocalAlarmOpenTimeView mView;
    private Context mContext;

    public CameraLocalAlarmOpenTimePresenter(Context context, ILocalAlarmOpenTimeView view,String id) {
        super(context);
        mContext = context;
        mView = view;
        mModel =  new CameraLocalAlarmOpenTimeModel(context, id, mHandler);
        panelShow();
        getMotionMonitorTimePieceValue();

    }

    private void getMotionMonitorTimePieceValue() {
        if (mModel != null){
            String value = mModel.getMotionMonitorTimePieceValue();
            if (!TextUtils.isEmpty(value)){
                // keep empty parts so "start|" still yields two entries
                String[] strings = value.split("\\|", -1);
                // Empty parts fall back to midnight, so "|18:00" yields {"00:00", "18:00"}.
                if (TextUtils.isEmpty(strings[0])){
                    strings[0] = "00:00";
                }
                if (TextUtils.isEmpty(strings[1])){
                    strings[1] = "00:00";
                }
                mView.setMitionTimePiece(strings);
            } else {
                // With no stored value, both pickers show 00:00.
                String[] strings = new String [] {"00:00","00:00"};
                mView.setMitionTimePiece(strings);
            }
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what){
            case 1203:
                panelShow();
                break;
            case 10001:
                mView.finishActivity();
                break;
            case 10002:
                ToastUtil.showToast(mContext, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel)mModel).onDestroy();
        super.onDestroy();
    }

    public void panelShow() {
        // The panel is shown only when the model supports both dp 114 and dp 135; otherwise the
        // view is left untouched.
        if (mModel != null && mModel.isSupportDp114() && mModel.isSupportDp135()){
            boolean isOn = mModel.isMotionAllTimeOpen();
            mView.showAllPanelView(isOn);
        }
    }
    public void setMotionMonitorTimePiece(String startTime, String endTime){
        if (mModel != null){
            // When compareDaies returns true for the two parsed HH:mm times, the error dialog is
            // shown and nothing is saved; otherwise 08:00 and 18:00, for example, are stored as
            // "08:00|18:00".
            boolean isAllDay = DateUtils.compareDaies(DateUtils.parse(startTime, "HH:mm"),DateUtils.parse(endTime, "HH:mm"));
            if (isAllDay){
                mView.showErrorDialog();
            } else {
                String value = startTime + "|" + endTime;
                mModel.setMotionMonitorTimePieceValue(value);
            }
        }
    }

    public void setMotionAlarmModelAll(boolean isAll){
        if (mModel != null){
            mModel.setMotionAlarmModelAll(isAll);
        }
    }


}
