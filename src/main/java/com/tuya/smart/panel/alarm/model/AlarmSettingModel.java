/*
 * Creates, edits and queries cloud alarm timers for a device or group through the Tuya timer API,
 * reporting add and edit results as Handler messages. Both write methods build a TuyaTimerBuilder
 * from an AlarmTimerWrapperBean. The wrapper's numeric group id chooses between group and device.
 * The inner AlarmTimerBean supplies loops, name, push flag and a JSON action string made from its
 * time and raw dps value. getIsSupportNotifition wraps the callback-based notice query in an
 * RxJava Observable that runs on the io scheduler and delivers on the main thread. When the SDK
 * reports an error, a Result with code and message is sent; on success the inner bean is sent.
 */
package com.tuya.smart.panel.alarm.model;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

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

public class AlarmSettingModel extends BaseModel implements IAlarmSettingModel {

    private OldAlarmBussiness oldAlarmBussiness;
    private static final String TAG = "AlarmSettingMedel";


    public AlarmSettingModel(Context context, SafeHandler handler) {
        super(context, handler);
        oldAlarmBussiness = new OldAlarmBussiness();
    }

    /**
     * This returns TimerTypeEnum, the type the notice query expects, rather than the
     * TimerDeviceTypeEnum the builders use. Numeric ids with a cached group bean become
     * DEVICE_GROUP, and all others DEVICE.
     */
    private TimerTypeEnum getDeviceTypeEnum(String devId) {
        TimerTypeEnum type = TimerTypeEnum.DEVICE;
        try {
            if (TuyaHomeSdk.getDataInstance().getGroupBean(Long.valueOf(devId)) != null) {
                type = TimerTypeEnum.DEVICE_GROUP;
            }
        } catch (NumberFormatException e) {
            L.e("TuyaTimerManager", "String to Long failed");
        }
        return type;
    }


    /**
     * @param alarmTimerWrapperBean 闹钟TimerWrapper实例
     */
    @Override
    public void addTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {
        // The dps value is inserted without quotes, so it must already be JSON. For example, time
        // "07:30" with value {"1":true} gives {"time": "07:30","dps":{"1":true}}.
        String actionStr = "{\"time\": \""
                + alarmTimerWrapperBean.getAlarmTimerBean().getTime()
                + "\",\"dps\":"
                + alarmTimerWrapperBean.getAlarmTimerBean().getValue()
                + "}";

        TuyaTimerBuilder builder = new TuyaTimerBuilder.Builder()
                .taskName(null)
                .devId(alarmTimerWrapperBean.getDevId())
                .deviceType(alarmTimerWrapperBean.getGroupId() > 0 ? TimerDeviceTypeEnum.GROUP : TimerDeviceTypeEnum.DEVICE)
                .status(1)
                .loops(alarmTimerWrapperBean.getAlarmTimerBean().getLoops())
                .aliasName(alarmTimerWrapperBean.getAlarmTimerBean().getAliasName())
                .actions(actionStr)
                .appPush(alarmTimerWrapperBean.getAlarmTimerBean().isIsAppPush())
                .build();

        // 增加定时器
        TuyaHomeSdk.getTimerInstance().addTimer(builder, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Result result = new Result();
                result.errorCode = s;
                result.error = s1;
                Message message = new Message();
                // 13 and 12 are the codes BleAlarmHandlerManager uses for ACTION_ADD failure and
                // success.
                message.what = 13;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "addTimer onSuccess");
                Message message = new Message();
                message.what = 12;
                message.obj = alarmTimerWrapperBean.getAlarmTimerBean();
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void editTimer(final AlarmTimerWrapperBean alarmTimerWrapperBean) {

        AlarmTimerBean alarmTimerBean = alarmTimerWrapperBean.getAlarmTimerBean();
        // This early return sends no message, so a bean without a timer id gets no result at all.
        if (alarmTimerBean == null || TextUtils.isEmpty(alarmTimerBean.getGroupId())) {
            L.e(TAG, "alarmTimerBean == null");
            return;
        }

        // Status is forced to 1 on the local bean as well as in the builder, so an edited timer is
        // always enabled.
        alarmTimerBean.setStatus(1);

        String actionStr = "{\"time\": \""
                + alarmTimerWrapperBean.getAlarmTimerBean().getTime()
                + "\",\"dps\":"
                + alarmTimerWrapperBean.getAlarmTimerBean().getValue()
                + "}";

        TuyaTimerBuilder builder = new TuyaTimerBuilder.Builder()
                .timerId(Long.parseLong(alarmTimerBean.getGroupId()))
                .devId(alarmTimerWrapperBean.getDevId())
                .deviceType(alarmTimerWrapperBean.getGroupId() > 0 ? TimerDeviceTypeEnum.GROUP : TimerDeviceTypeEnum.DEVICE)
                .status(1)
                .loops(alarmTimerWrapperBean.getAlarmTimerBean().getLoops())
                .aliasName(alarmTimerWrapperBean.getAlarmTimerBean().getAliasName())
                .actions(actionStr)
                .appPush(alarmTimerWrapperBean.getAlarmTimerBean().isIsAppPush())
                .build();

        TuyaHomeSdk.getTimerInstance().updateTimer(builder, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                Result result = new Result();
                result.errorCode = s;
                result.error = s1;
                Message message = new Message();
                // 15 is the code BleAlarmHandlerManager uses for ACTION_EDIT failure.
                message.what = 15;
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                Message message = new Message();
                // Success sends code 12, the same as addTimer, with the edited bean.
                message.what = 12;
                message.obj = alarmTimerWrapperBean.getAlarmTimerBean();
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public Observable<Boolean> getIsSupportNotifition(final String devId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emmiter) throws Exception {
                // Observable.create runs this body once for each subscriber, so every subscription
                // makes a new request.
                oldAlarmBussiness.isSupportTimerNotice(devId, getDeviceTypeEnum(devId), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                        // A transport failure becomes a bare Throwable with no code or message.
                        emmiter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                        // A response that arrives but is not marked successful is also turned into
                        // an error. onNext therefore only ever sees values from successful
                        // responses.
                        if (businessResponse.isSuccess()) {
                            emmiter.onNext(aBoolean);
                        } else {
                            emmiter.onError(new Throwable());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void onDestroy() {
        // Passes destruction on to the business object created in the constructor.
        oldAlarmBussiness.onDestroy();
    }
}
