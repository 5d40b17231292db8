/*
 * Loads, switches on or off, and deletes the cloud timers of one device for one task name, and
 * reports each outcome to the handler as a Message. refreshData maps each returned Timer to an
 * AlarmTimerBean and sends the whole list. modifyTimer and deleteTimer identify a timer by its
 * bean's group id and send a success or failure message. Each request addresses the target as a
 * plain DEVICE, never as a group.
 */
package com.tuya.smart.panel.alarm.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.panel.alarm.business.NewTimerListBusiness;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DpAlarmModel extends BaseModel implements IAlarmModel {
    private final NewTimerListBusiness mNewTimerListBusiness;
    private String mTaskName;
    private String mDevId;

    public DpAlarmModel(Context context, SafeHandler handler, String taskName, String devId) {
        super(context, handler);
        this.mTaskName = taskName;
        this.mDevId = devId;
        mNewTimerListBusiness = new NewTimerListBusiness();
    }

    /**
     * On success the handler gets message 99 even when the cloud returns a null or empty list, in
     * which case the list is empty. Each timer id becomes the bean's group id and each remark its
     * alias name; modifyTimer and deleteTimer later read the group id back. Errors go out as
     * message 100, carrying a Result with the code and text.
     */
    @Override
    public void refreshData(String bizId) {
        mNewTimerListBusiness.getCategoryTimerList(mTaskName, mDevId, TimerDeviceTypeEnum.DEVICE, new ITuyaDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask result) {
                ArrayList<AlarmTimerBean> timerlist = new ArrayList();
                List<Timer> timerList = result.getTimerList();
                if (timerList != null && !timerList.isEmpty()) {
                    for (int i = 0; i < timerList.size(); i++) {
                        Timer timer = timerList.get(i);
                        AlarmTimerBean alarmTimerBean = new AlarmTimerBean();
                        alarmTimerBean.setLoops(timer.getLoops());
                        alarmTimerBean.setValue(timer.getValue());
                        alarmTimerBean.setTime(timer.getTime());
                        alarmTimerBean.setStatus(timer.getStatus());
                        alarmTimerBean.setGroupId(timer.getTimerId());
                        alarmTimerBean.setAliasName(timer.getRemark());
                        alarmTimerBean.setIsAppPush(timer.isAppPush());
                        timerlist.add(alarmTimerBean);
                    }
                }
                Message message = new Message();
                message.what = 99;
                Bundle data = new Bundle();
                data.putParcelableArrayList("key_refresh_data", timerlist);
                message.setData(data);
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(String errorCode, String error) {
                Result result = new Result();
                result.errorCode = errorCode;
                result.error = error;
                Message message = new Message();
                message.what = 100;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * State 0 closes the timer and any other value opens it. The bean's status is set to state
     * only after the cloud confirms and is then sent as message 95, so a failure (96) leaves the
     * bean unchanged and attaches it for the caller.
     */
    @Override
    public void modifyTimer(final AlarmTimerBean alarmTimerBean, final int state) {

        List<String> timers = new ArrayList<>();
        timers.add(alarmTimerBean.getGroupId());
        TimerUpdateEnum updateState = null;
        if (state == 0) {
            updateState = TimerUpdateEnum.CLOSE;
        } else {
            updateState = TimerUpdateEnum.OPEN;
        }
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, TimerDeviceTypeEnum.DEVICE, timers, updateState, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Message message = MessageUtil.getCallFailMessage(96, code, error, alarmTimerBean);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                alarmTimerBean.setStatus(state);
                Message message = MessageUtil.getMessage(95, alarmTimerBean);
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Deletes the timer by its group id; success sends 97 with the bean, while failure sends 98
     * with only the code and message.
     */
    @Override
    public void deleteTimer(final AlarmTimerBean alarmTimerBean) {

        List<String> timers = new ArrayList<>();
        timers.add(alarmTimerBean.getGroupId());
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, TimerDeviceTypeEnum.DEVICE, timers, TimerUpdateEnum.DELETE, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Message message = MessageUtil.getCallFailMessage(98, code, error);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {

                Message message = MessageUtil.getMessage(97, alarmTimerBean);
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void syncData() {

    }

    /**
     * Releases the business object that refreshData uses.
     */
    @Override
    public void onDestroy() {
        mNewTimerListBusiness.onDestroy();
    }

}
