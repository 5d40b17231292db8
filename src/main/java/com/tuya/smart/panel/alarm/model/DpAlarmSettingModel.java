/*
 * Adds and edits alarm timers for a device or a device group, and checks whether timer notices are
 * supported. addTimer and editTimer build the same JSON action string from the wrapped bean's time
 * and dp value. They pick the group or device timer type by looking the id up as a cached group,
 * and report the outcome as a Message to the handler given to the constructor.
 * getIsSupportNotifition instead wraps its business call in an Observable that runs on an io
 * thread and is observed on the main thread. onDestroy releases the business object created in the
 * constructor.
 */
package com.tuya.smart.panel.alarm.model;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerTypeEnum;
import com.tuya.smart.panel.alarm.business.OldAlarmBussiness;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class DpAlarmSettingModel extends BaseModel implements IAlarmSettingModel {
    /**
     * Task name that addTimer puts on every timer it creates; the builder in editTimer does not
     * set a task name.
     */
    private String mTaskName;
    private OldAlarmBussiness oldAlarmBussiness;

    public DpAlarmSettingModel(Context context, SafeHandler handler, String taskName) {
        super(context, handler);
        this.mTaskName = taskName;
        oldAlarmBussiness = new OldAlarmBussiness();
    }

    /**
     * Returns DEVICE_GROUP only when the id parses as a long and the SDK's cached data holds a
     * group bean under it. A non-numeric device id or a null id makes the parse throw
     * NumberFormatException, which is logged, and the default DEVICE is kept; for example, "42"
     * with group 42 cached gives DEVICE_GROUP, while "abc42" gives DEVICE.
     */
    private TimerTypeEnum getDeviceTypeEnum(String mDevId) {
        TimerTypeEnum deviceType = TimerTypeEnum.DEVICE;
        try {
            if (TuyaHomeSdk.getDataInstance().getGroupBean(Long.valueOf(mDevId)) != null) {
                deviceType = TimerTypeEnum.DEVICE_GROUP;
            }
        } catch (NumberFormatException e) {
            L.e("TuyaTimerManager", "String to Long failed");
        }
        return deviceType;
    }

    @Override
    public void addTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        // The actions payload is hand-built JSON in which the time is quoted but the value is
        // spliced in raw, so getValue must already be JSON text. For example, time 07:30 and value
        // {"1":true} give {"time": "07:30","dps":{"1":true}}.
        String actions = "{\"time\": \"" + alarmTimerWrapperBean.getAlarmTimerBean().getTime() + "\"," + "\"dps\":" + alarmTimerWrapperBean.getAlarmTimerBean().getValue() + "}";
        // The timer is registered as the group's when the id names a group, else as the device's,
        // with status 1, so a newly added alarm starts enabled whatever status the bean carried.
        TuyaTimerBuilder timerBuilder = new TuyaTimerBuilder.Builder().taskName(mTaskName).devId(alarmTimerWrapperBean.getDevId()).deviceType(getDeviceTypeEnum(alarmTimerWrapperBean.getDevId()) == TimerTypeEnum.DEVICE_GROUP ? TimerDeviceTypeEnum.GROUP : TimerDeviceTypeEnum.DEVICE).actions(actions).loops(alarmTimerWrapperBean.getAlarmTimerBean().getLoops()).aliasName(alarmTimerWrapperBean.getAlarmTimerBean().getAliasName()).status(1).appPush(alarmTimerWrapperBean.getAlarmTimerBean().isIsAppPush()).build();
        // Success posts what 12 carrying the caller's bean. Failure posts what 13 carrying a
        // Result that holds the SDK's error code and message.
        TuyaHomeSdk.getTimerInstance().addTimer(timerBuilder, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Result result = new Result();
                result.errorCode = errorCode;
                result.error = errorMessage;
                Message msg = new Message();
                msg.what = 13;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                Message msg = new Message();
                msg.what = 12;
                msg.obj = alarmTimerWrapperBean.getAlarmTimerBean();
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Updates an existing timer whose id is taken from the bean's group id field. That field must
     * hold a numeric string, or Long.parseLong throws before any request is sent.
     */
    @Override
    public void editTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        AlarmTimerBean alarmTimerBean = alarmTimerWrapperBean.getAlarmTimerBean();
        if (alarmTimerBean != null) {
            // The bean itself is set to status 1, matching the status sent to the server, so the
            // bean returned to the handler on success shows the alarm enabled.
            alarmTimerBean.setStatus(1);
        }

        String actions = "{\"time\": \"" + alarmTimerWrapperBean.getAlarmTimerBean().getTime() + "\"," + "\"dps\":" + alarmTimerWrapperBean.getAlarmTimerBean().getValue() + "}";
        TuyaTimerBuilder timerBuilder = new TuyaTimerBuilder.Builder()
                .timerId(Long.parseLong(alarmTimerBean.getGroupId()))
                .devId(alarmTimerWrapperBean.getDevId()).deviceType(getDeviceTypeEnum(alarmTimerWrapperBean.getDevId()) == TimerTypeEnum.DEVICE_GROUP ? TimerDeviceTypeEnum.GROUP : TimerDeviceTypeEnum.DEVICE)
                .actions(actions).loops(alarmTimerWrapperBean.getAlarmTimerBean().getLoops())
                .aliasName(alarmTimerWrapperBean.getAlarmTimerBean().getAliasName()).status(1)
                .appPush(alarmTimerWrapperBean.getAlarmTimerBean().isIsAppPush()).build();
        // Replies use what 14 for success and 15 for failure, distinct from addTimer's 12 and 13,
        // so the handler can tell an edit from an add.
        TuyaHomeSdk.getTimerInstance().updateTimer(timerBuilder, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Result result = new Result();
                result.errorCode = errorCode;
                result.error = errorMessage;
                Message msg = new Message();
                msg.what = 15;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                Message msg = new Message();
                msg.what = 14;
                msg.obj = alarmTimerWrapperBean.getAlarmTimerBean();
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public Observable<Boolean> getIsSupportNotifition(final String mDevId) {
        // Observable.create defers the business request until subscription, so nothing is sent
        // until a subscriber attaches.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emmiter) throws Exception {
                oldAlarmBussiness.isSupportTimerNotice(mDevId, getDeviceTypeEnum(mDevId), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                        emmiter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                        // A callback that arrives through onSuccess but whose response is not
                        // marked successful is still emitted as an error. Subscribers therefore
                        // see onNext only for a confirmed answer.
                        if (bizResponse.isSuccess()) {
                            emmiter.onNext(aBoolean);
                        } else {
                            emmiter.onError(new Throwable());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    @Override
    public void onDestroy() {
        oldAlarmBussiness.onDestroy();
    }
}
