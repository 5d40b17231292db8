/*
 * Bluetooth version of the alarm list presenter: it builds a BleAlarmModel for a device and group,
 * and on creation asks the model to sync rather than refresh. Before opening the settings screen
 * it checks the cached DeviceBean and shows a reconnect dialog if the device is known to be
 * offline. handleMessage turns the model's Bluetooth failures into toasts, optionally redraws a
 * switch, and then passes every message to the parent handler.
 */
package com.tuya.smart.panel.alarm.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.alarm.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.activity.BleAlarmSettingActivity;
import com.tuya.smart.panel.alarm.model.BleAlarmModel;
import com.tuya.smart.panel.alarm.view.BleReconnectDialog;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.AlarmDpBean;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.List;

public class BleAlarmPresenter extends NewDpAlarmPresenter implements IAlarmPresenter {
    private static final String TAG = "BleAlarmPresenter";
    private String mTaskName = "";
    private String mDevId = "";
    private long mGroupId;
    private int mRepeatMode = 0;
    private BleReconnectDialog mBleReconnectDialog;
    private DeviceBean mDeviceBean;


    public BleAlarmPresenter(Activity activity, IAlarmListView view, String pointID, String taskName, long groupId, List<AlarmDpBean> list) {
        baseConstructor(activity, view, pointID, taskName, groupId, list);
        syncData();
    }

    protected void baseConstructor(Activity activity, IAlarmListView view, String pointID, String taskName, long groupId, List<AlarmDpBean> list) {
        // These fields are set before super.baseConstructor because that call runs the overridden
        // initModel, which reads mTaskName, mDevId and mGroupId.
        this.mTaskName = taskName;
        this.mGroupId = groupId;
        this.mDevId = pointID;
        this.mView = view;
        // Uses the activity argument because mActivity is not assigned until super.baseConstructor
        // runs.
        mBleReconnectDialog = new BleReconnectDialog(activity, pointID);
        // May be null; the offline checks then let navigation proceed, and syncData returns early.
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        // The point id serves as both the gateway id and the device id for the parent.
        super.baseConstructor(activity, view, mDevId, mDevId, list);
    }

    @Override
    public void gotoAddAlarmActivity() {
        // Only a known, offline device is blocked; a null device bean falls through to navigation.
        if (mDeviceBean != null && !mDeviceBean.getIsOnline()) {
            mBleReconnectDialog.showReconnectDialog();
            return;
        }
        super.gotoAddAlarmActivity();
    }

    @Override
    public void gotoAddAlarmActivity(AlarmTimerBean alarmTimerBean) {
        if (mDeviceBean != null && !mDeviceBean.getIsOnline()) {
            mBleReconnectDialog.showReconnectDialog();
            return;
        }
        // Re-read from the hosting intent on each call into this class's own field, which hides
        // the parent's private field of the same name; getAlarmTimerWrapperBean still uses the
        // parent's copy, read from the same extra.
        mRepeatMode = mActivity.getIntent().getIntExtra("extra_repeat_mode", 0);
        Intent intent = new Intent(mActivity, BleAlarmSettingActivity.class);
        intent.putExtra("GWTIMER", getAlarmTimerWrapperBean(alarmTimerBean));
        intent.putExtra("extra_repeat_mode", mRepeatMode);
        intent.putExtra("extra_title_background_color", mView.getTitleColorSegment());
        //如果task name是空字符串，不传给下一层
        if (!TextUtils.isEmpty(mTaskName))
            intent.putExtra("extro_task_name", mTaskName);
        // Starts the settings screen with request code 0, unlike the parent's 3.
        ActivityUtils.startActivity(mActivity, intent, 0, false);
    }

    @Override
    protected void initModel() {
        mModel = new BleAlarmModel(mActivity, mHandler, mTaskName, mDevId, mGroupId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 0 means the model needs the device reconnected, so the reconnect dialog follows the
            // dismissed toast.
            case 0:
                dismissLoadingDialog();
                mBleReconnectDialog.showReconnectDialog();
                break;
            case 92:
                dismissLoadingDialog();
                break;
            // Failure that carries the timer in Result.obj: after the toast the switch is redrawn
            // from that bean.
            case 93: {
                dismissLoadingDialog();
                // The error code must parse as an int; 205112 selects the timeout message, and any
                // other code is logged and gets the generic message.
                if (Integer.parseInt(((Result) msg.obj).getErrorCode()) == 205112) {
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.ty_alarm_ble_alarm_error_timeout));
                } else {
                    L.d(TAG, ((Result) msg.obj).getErrorCode() + ", " + ((Result) msg.obj).getError());
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.ty_alarm_ble_alarm_error_unknow));
                }
                AlarmTimerBean alarmTimerBean = (AlarmTimerBean) ((Result) msg.obj).obj;
                mView.updateListSwitchButton(alarmTimerBean);
                break;
            }
            // Same toast handling as 93, but without touching the list.
            case 94: {
                dismissLoadingDialog();
                if (Integer.parseInt(((Result) msg.obj).getErrorCode()) == 205112) {
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.ty_alarm_ble_alarm_error_timeout));
                } else {
                    L.d(TAG, ((Result) msg.obj).getErrorCode() + ", " + ((Result) msg.obj).getError());
                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.ty_alarm_ble_alarm_error_unknow));
                }
                break;
            }

        }
        return super.handleMessage(msg);
    }

    @Override
    public void syncData() {
        if (mDeviceBean == null) {
            L.d(TAG, "deviceBean is null");
            return;
        }
        // Cloud online shows a plain loading toast and local-only online shows a "syncing" tip;
        // with neither, no toast is shown but the sync is still requested.
        if (mDeviceBean.isCloudOnline()) {
            showLoadingDialog();
        } else if (mDeviceBean.getIsLocalOnline()) {
            showLoadingDialog(R.string.ty_alarm_ble_alarm_syncing);
        }
        mModel.syncData();
    }


}
