/*
 * Creates, lists and updates alarm timers of a device group through the SDK timer instance. Every
 * call passes the group id as the timer's device id, with the GROUP type. Outcomes go straight to
 * the caller's callback, and a null callback simply drops them. getGroupAlarmList maps SDK Timer
 * objects to AlarmTimerBean and stores each timer id in the bean's group id field, which
 * updateGroupAlarm later parses back into the timer id.
 */
package com.tuya.smart.panel.alarm.model;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.alarm.business.GroupAlarmBusiness;
import com.tuya.smart.sdk.api.ICreateGroupAlarmCallback;
import com.tuya.smart.sdk.api.IGetGroupAlarmCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.List;

public class GroupAlarmModel {

    private GroupAlarmBusiness mGroupBusiness = new GroupAlarmBusiness();

    /**
     * Adds a new group timer with no task name and app push off, whatever the bean says. The bean
     * is also marked status 1, so the caller's copy matches the enabled timer that is sent.
     */
    public void addGroupAlarm(long groupId, AlarmTimerBean alarmTimerBean, final ICreateGroupAlarmCallback callback) {
        alarmTimerBean.setStatus(1);
        // Same hand-built format as the other models: the time is quoted and the dp value is
        // spliced in as raw JSON.
        String actions = "{\"time\": \""+ alarmTimerBean.getTime() +"\"," + "\"dps\":"+alarmTimerBean.getValue()+"}";
        TuyaTimerBuilder timerBuilder = new TuyaTimerBuilder.Builder()
                .taskName(null).devId(groupId + "").actions(actions)
                .deviceType(TimerDeviceTypeEnum.GROUP).status(1)
                .loops(alarmTimerBean.getLoops())
                .aliasName(alarmTimerBean.getAliasName()).appPush(false).build();

        TuyaHomeSdk.getTimerInstance().addTimer(timerBuilder, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback != null){
                    callback.onError(errorCode,errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null){
                    // The add callback reports no id, so every success passes 0 to the caller
                    // rather than an id for the new timer.
                    callback.onSuccess(0);
                }
            }
        });
    }

    /**
     * Releases the business object; the null check only guards the field, which is set at
     * construction.
     */
    public void destory(){
        if (mGroupBusiness!=null){
            mGroupBusiness.onDestroy();
        }
    }

    public void getGroupAlarmList(long groupId, final IGetGroupAlarmCallback callback) {
        TuyaHomeSdk.getTimerInstance().getTimerList(null, groupId + "", TimerDeviceTypeEnum.GROUP, new ITuyaDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask timerTask) {
                ArrayList<AlarmTimerBean> alarmTimerBeans = new ArrayList<>();
                List<Timer> alarmTimerBeansChanged = timerTask.getTimerList();

                // A null or empty timer list still reaches the callback as an empty, non-null
                // list.
                if (alarmTimerBeansChanged != null && !alarmTimerBeansChanged.isEmpty()) {
                    int count = alarmTimerBeansChanged.size();
                    for (int i = 0; i < count; i++) {
                        Timer timer = alarmTimerBeansChanged.get(i);
                        AlarmTimerBean bean = new AlarmTimerBean();
                        bean.setLoops(timer.getLoops());
                        bean.setValue(timer.getValue());
                        bean.setTime(timer.getTime());
                        bean.setStatus(timer.getStatus());
                        // The timer id is kept in the group id field. updateGroupAlarm here, and
                        // deleteTimer, modifyTimer and editTimer in the other models, read it back
                        // from there to address this timer.
                        bean.setGroupId(timer.getTimerId());
                        bean.setIsAppPush(timer.isAppPush());
                        // The timer's remark becomes the alias name, the field that add and update
                        // send as aliasName.
                        bean.setAliasName(timer.getRemark());
                        alarmTimerBeans.add(bean);
                    }
                }
                if (callback != null){
                    callback.onSuccess(alarmTimerBeans);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback != null){
                    callback.onError(errorCode,errorMessage);
                }
            }
        });
    }

    /**
     * Overwrites the timer named by the bean's group id, which must be a numeric string, with the
     * bean's time, value, loops and alias. Status is forced to 1, so an edit re-enables a disabled
     * alarm, and app push is reset to false.
     */
    public void updateGroupAlarm(final long groupId, final AlarmTimerBean alarmTimerBean, final IResultStatusCallback callback) {
        if (alarmTimerBean != null) {
            alarmTimerBean.setStatus(1);
        }

        String actions = "{\"time\": \""+(alarmTimerBean.getTime())+"\"," + "\"dps\":"+alarmTimerBean.getValue()+"}";
        TuyaTimerBuilder timerBuilder = new TuyaTimerBuilder.Builder()
                .timerId(Long.parseLong(alarmTimerBean.getGroupId()))
                .taskName(null).devId(groupId + "").actions(actions)
                .deviceType(TimerDeviceTypeEnum.GROUP).status(1)
                .aliasName(alarmTimerBean.getAliasName()).loops(alarmTimerBean.getLoops())
                .appPush(false).build();

        TuyaHomeSdk.getTimerInstance().updateTimer(timerBuilder, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback != null){
                    callback.onError(errorCode,errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null){
                    callback.onSuccess();
                }
            }
        });
    }
}
