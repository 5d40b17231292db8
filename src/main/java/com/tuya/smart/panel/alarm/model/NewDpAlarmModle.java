/*
 * Lists, deletes and switches on or off the alarm timers of one device or group, reporting each
 * outcome to the constructor's handler as a Message. The constructor settles mDevId, replacing it
 * with the group id when a nonzero group id names a known group. Every later call addresses timers
 * by that id, with the device type recomputed from it on each call. refreshData loads the timers
 * filtered by task name, converts them to AlarmTimerBean and posts them in a Bundle. deleteTimer
 * and modifyTimer send a single timer id, read from the bean's group id field, to
 * updateTimerStatus.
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
import com.tuya.smart.panel.alarm.business.NewTimerListBusiness;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class NewDpAlarmModle extends BaseModel implements IAlarmModel {
    private static final String TAG = "NewDpAlarmModle";

    private final NewTimerListBusiness mNewTimerListBusiness;
    private String mTaskName;
    private String mDevId;
    /**
     * Zero means the model targets the single device given by mDevId rather than a group.
     */
    private long mGroupId;

    public NewDpAlarmModle(Context context, SafeHandler handler, String taskName, String mDevId, long groupId) {
        super(context, handler);
        this.mTaskName = taskName;
        this.mDevId = mDevId;
        this.mGroupId = groupId;
        this.mNewTimerListBusiness = new NewTimerListBusiness();

        // When the group id is nonzero but not found in cached data, only an error is logged and
        // mDevId stays as passed, so later calls go to that device id.
        if (mGroupId != 0) {
            if (TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId) == null) {
                L.e(TAG, mGroupId + " is not exit");
            } else {
                // Group timers are addressed by the group id
                this.mDevId = String.valueOf(this.mGroupId);
            }
        } else {
            // A missing device is only logged; construction still succeeds, and later calls use
            // the id as given.
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId) == null) {
                L.e(TAG, mDevId + " is not exit");
            }
        }
    }

    /**
     * Parses the id as a long and returns GROUP only if the cached data has a group under it. A
     * non-numeric id, such as a device id containing letters, is logged and falls back to DEVICE.
     */
    private TimerDeviceTypeEnum getDeviceTypeEnum(String mDevId) {
        TimerDeviceTypeEnum deviceType = TimerDeviceTypeEnum.DEVICE;
        try {
            if (TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(mDevId)) != null) {
                deviceType = TimerDeviceTypeEnum.GROUP;
            }
        } catch (NumberFormatException e) {
            L.e(TAG, "String to Long failed,it's a device");
        }
        return deviceType;
    }

    @Override
    public void deleteTimer(final AlarmTimerBean item) {
        List<String> timerIds = new ArrayList<>();
        timerIds.add(item.getGroupId());
        // Deletion goes through the status update call with DELETE on a one-element id list.
        // Failure posts what 98 built from the error code and text; success posts what 97 carrying
        // the deleted bean.
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getDeviceTypeEnum(mDevId), timerIds
                , TimerUpdateEnum.DELETE, new IResultCallback() {
                    @Override
                    public void onError(String errCode, String error) {
                        Message msg = MessageUtil.getCallFailMessage(98, errCode, error);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess() {
                        Message msg = MessageUtil.getMessage(97, item);
                        mHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    public void modifyTimer(final AlarmTimerBean item, final int val) {
        List<String> timerIds = new ArrayList<>();
        timerIds.add(item.getGroupId());
        // Only 0 closes the timer, and any other value opens it; for example, 1 and 2 both send
        // OPEN.
        TimerUpdateEnum timerUpdateType = (val == 0 ? TimerUpdateEnum.CLOSE : TimerUpdateEnum.OPEN);
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getDeviceTypeEnum(mDevId),
                timerIds, timerUpdateType, new IResultCallback() {
                    @Override
                    public void onError(String errCode, String error) {
                        // The item is passed along with the error, and its status is still the old
                        // one, because it is changed only on success.
                        Message msg = MessageUtil.getCallFailMessage(96, errCode, error, item);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess() {
                        // The bean's status is updated only after the server accepts the change,
                        // so the handler sees the new value in the what 95 message.
                        item.setStatus(val);
                        Message msg = MessageUtil.getMessage(95, item);
                        mHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        mNewTimerListBusiness.onDestroy();
    }

    @Override
    public void refreshData(String from) {
        // Timers are fetched through the business object for mTaskName on mDevId, with the type
        // derived from that id.
        mNewTimerListBusiness.getCategoryTimerList(mTaskName, mDevId, getDeviceTypeEnum(mDevId), new ITuyaDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                ArrayList<AlarmTimerBean> alarmTimerBeans = new ArrayList<>();
                List<Timer> alarmTimerBeansChanged = timerTask.getTimerList();

                if (alarmTimerBeansChanged != null && !alarmTimerBeansChanged.isEmpty()) {
                    int count = alarmTimerBeansChanged.size();
                    for (int i = 0; i < count; i++) {
                        Timer timer = alarmTimerBeansChanged.get(i);

                        AlarmTimerBean bean = new AlarmTimerBean();
                        bean.setLoops(timer.getLoops());
                        bean.setValue(timer.getValue());
                        bean.setTime(timer.getTime());
                        // Each timer's id is stored in the bean's group id field, which
                        // deleteTimer and modifyTimer later read back as the timer id.
                        bean.setStatus(timer.getStatus());
                        bean.setGroupId(timer.getTimerId());
                        bean.setIsAppPush(timer.isAppPush());
                        bean.setAliasName(timer.getRemark());

                        alarmTimerBeans.add(bean);
                    }
                }
                // The list is sent under key_refresh_data in the message's Bundle rather than in
                // obj, so the handler must read it with getData. An empty list is still posted
                // with what 99.
                Message msg = new Message();
                msg.what = 99;
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_refresh_data", alarmTimerBeans);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onError(String errCode, String error) {
                // Errors arrive as what 100, with a Result holding the code and text in obj.
                Result result = new Result();
                result.errorCode = errCode;
                result.error = error;
                Message msg = new Message();
                msg.what = 100;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void syncData() {
    }

}
