/*
 * Bluetooth version of the add-alarm presenter: it swaps in BleAlarmSettingModel and intercepts
 * that model's failure and reconnect messages before passing every message on to the parent
 * handler.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.os.Message;

import com.tuya.smart.alarm.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.panel.alarm.model.BleAlarmSettingModel;
import com.tuya.smart.panel.alarm.view.BleReconnectDialog;
import com.tuya.smart.panel.alarm.view.IAddAlarmView;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;

public class BleAddAlarmPresenter extends NewDpAddAlarmPresenter {

    private final static String TAG = "BleAddAlarmPresenter";

    /**
     * Built from the device id inside the wrapper bean passed to the constructor.
     */
    private final BleReconnectDialog mBleReconnectDialog;

    public BleAddAlarmPresenter(Activity mActivity, IAddAlarmView mView, AlarmTimerWrapperBean mTimerBean, String taskName) {
        super(mActivity, mView, mTimerBean, taskName);
        mBleReconnectDialog = new BleReconnectDialog(mActivity, mTimerBean.getDevId());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 18:
            case 19:
                // Both codes are failures; the error code must be numeric, since parseInt throws
                // otherwise, and 205112 selects the timeout toast over the generic one.
                mLoadingDialog.dismiss();
                String errorCode = ((Result) msg.obj).getErrorCode();
                L.d(TAG, ((Result) msg.obj).getErrorCode() + ", " + ((Result) msg.obj).getError());
                if (Integer.parseInt(errorCode) == 205112) {
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.ty_alarm_ble_alarm_error_timeout));
                } else {
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.ty_alarm_ble_alarm_error_unknow));
                }
                break;
            case 0:
                // The model reports the device as unreachable, so the reconnect dialog replaces
                // the loading toast.
                mLoadingDialog.dismiss();
                mBleReconnectDialog.showReconnectDialog();
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void initModel() {
        // mTaskName comes from the parent constructor's taskName argument.
        mModel = new BleAlarmSettingModel(mActivity, mHandler, mTaskName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
