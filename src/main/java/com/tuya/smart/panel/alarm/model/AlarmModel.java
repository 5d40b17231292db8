/*
 * Runs cloud timer operations for one device or group id through the Tuya timer API and reports
 * each result to the SafeHandler passed in. Delete and modify use the id given at construction,
 * while refreshData takes its id as an argument. getDeviceTypeEnum decides on every call whether
 * the id names a group. Each callback sends a Message with a fixed code and one of three things:
 * the updated bean, a Result holding the error code and text, or a Bundle of converted timers. The
 * codes match those BleAlarmHandlerManager sends for the same delete, modify and refresh actions.
 */
package com.tuya.smart.panel.alarm.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.panel.alarm.business.OldAlarmBussiness;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class AlarmModel extends BaseModel implements IAlarmModel {

    private static final String TAG = "AlarmModel";
    private OldAlarmBussiness oldAlarmBussiness;
    private String mDevId;

    public AlarmModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, handler);
        mDevId = devId;
        oldAlarmBussiness = new OldAlarmBussiness();
    }


    /**
     * A numeric id counts as a group only when the SDK's data cache returns a group bean for it.
     * Non-numeric ids fail parseLong, which is logged, and stay DEVICE.
     */
    private TimerDeviceTypeEnum getDeviceTypeEnum(String devId) {
        TimerDeviceTypeEnum type = TimerDeviceTypeEnum.DEVICE;
        try {
            if (TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(devId)) != null) {
                type = TimerDeviceTypeEnum.GROUP;
            }
        } catch (NumberFormatException e) {
            L.e(TAG, "String to Long failed,it's a device");
        }
        return type;
    }

    @Override
    public void syncData() {

    }

    @Override
    public void deleteTimer(final AlarmTimerBean alarmTimerBean) {
        List<String> taskIds = new ArrayList<>();
        // The SDK takes task ids as strings, so the bean's group id is converted. Only this one
        // timer is included.
        taskIds.add(alarmTimerBean.getGroupId() + "");

        TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getDeviceTypeEnum(mDevId), taskIds, TimerUpdateEnum.DELETE, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Message message = new Message();
                Result result = new Result();
                result.error = s1;
                result.errorCode = s;
                // Delete failure sends 98 and success sends 97 with the same bean that was passed
                // in.
                message.what = 98;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                Message message = new Message();
                message.what = 97;
                message.obj = alarmTimerBean;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void modifyTimer(final AlarmTimerBean alarmTimerBean, final int status) {
        List<String> taskIds = new ArrayList<>();
        taskIds.add(alarmTimerBean.getGroupId() + "");
        // Only 0 closes the timer; any other status, for example 2, maps to OPEN.
        TimerUpdateEnum statusSwitch = status == 0 ? TimerUpdateEnum.CLOSE : TimerUpdateEnum.OPEN;

        TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getDeviceTypeEnum(mDevId), taskIds, statusSwitch, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Message message = new Message();
                Result result = new Result();
                result.error = s1;
                result.errorCode = s;
                message.what = 96;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                // The bean changes only after the cloud accepts, so a failed toggle leaves its
                // status as it was.
                alarmTimerBean.setStatus(status);
                Message message = MessageUtil.getMessage(95, alarmTimerBean);
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void refreshData(String devId) {
        TuyaHomeSdk.getTimerInstance().getTimerList(null, devId, getDeviceTypeEnum(devId), new ITuyaDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                ArrayList<AlarmTimerBean> arrayList = new ArrayList<>();
                List<Timer> timerList = timerTask.getTimerList();
                // A null or empty list still sends code 99, carrying an empty list.
                if (timerList != null && !timerList.isEmpty()) {
                    for (int i = 0; i < timerList.size(); ++i) {
                        Timer timer = timerList.get(i);
                        AlarmTimerBean alarmTimerBean = new AlarmTimerBean();
                        alarmTimerBean.setLoops(timer.getLoops());
                        alarmTimerBean.setValue(timer.getValue());
                        alarmTimerBean.setTime(timer.getTime());
                        alarmTimerBean.setStatus(timer.getStatus());
                        // The cloud timer id is stored as the bean's group id. deleteTimer and
                        // modifyTimer later send it back as the task id.
                        alarmTimerBean.setGroupId(timer.getTimerId());
                        alarmTimerBean.setAliasName(timer.getRemark());
                        alarmTimerBean.setIsAppPush(timer.isAppPush());
                        arrayList.add(alarmTimerBean);
                    }
                }
                Message message = new Message();
                message.what = 99;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_refresh_data", arrayList);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(String s, String s1) {
                Message message = new Message();
                Result result = new Result();
                result.error = s1;
                result.errorCode = s;
                // Refresh failure sends 100 with a Result, the same form
                // BleAlarmHandlerManager.handlerRefreshFail uses.
                message.what = 100;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Passes destruction on to the business object created in the constructor.
        oldAlarmBussiness.onDestroy();
    }

}
