/*
 * Adds and edits alarm timers for a device through the cloud timer service and, when the device is
 * reachable only locally, also pushes the saved timer to it over BLE. A request sets
 * mCurrentAction and saves the timer in the cloud. It then either reports the cloud result
 * directly, or fetches the timer back in getTimestamp, turns it into a command and publishes it,
 * with the device's answer arriving at the registered receive listener. The two BLE listeners,
 * getTimestamp and the cloud callbacks share mDevId, mAlarmTimerBean, mCurrentAction and
 * mServiceCallBack, and reported results go to BleAlarmHandlerManager together with the handler
 * and callback. onDestroy unregisters the receive listener that the constructor registers.
 */
package com.tuya.smart.panel.alarm.model;

import android.content.Context;

import com.tuya.smart.alarm.R;
import com.tuya.smart.android.ble.api.DeviceDataBean;
import com.tuya.smart.android.ble.api.OnBleSendChannelListener;
import com.tuya.smart.android.ble.api.OnBleToDeviceListener;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerTypeEnum;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.panel.alarm.bean.BleTimerUTCBean;
import com.tuya.smart.panel.alarm.business.NewTimerListBusiness;
import com.tuya.smart.panel.alarm.business.OldAlarmBussiness;
import com.tuya.smart.panel.alarm.manager.BleAlarmHandlerManager;
import com.tuya.smart.panel.alarm.manager.BleProtocolManager;
import com.tuya.smart.panel.alarm.service.BleAlarmCallBack;
import com.tuya.smart.panel.alarm.service.IBleAlarmSettingService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.bean.AlarmTimerWrapperBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BleAlarmSettingModel extends BaseModel implements IAlarmSettingModel, IBleAlarmSettingService {

    private static final String TAG = "BleAlarmSettingModel";

    private final BleAlarmHandlerManager mBleAlarmHandlerManager;
    private final OldAlarmBussiness oldAlarmBussiness;
    private final NewTimerListBusiness mNewTimerListBusiness;
    private String mTaskName;
    private OnBleSendChannelListener mPublishDeviceListener;
    private OnBleToDeviceListener mReceiveDeviceListener;
    private String mDevId;
    private AlarmTimerBean mAlarmTimerBean;
    private BleAlarmCallBack mServiceCallBack;
    /**
     * Holds the code of the running request: 1 after construction, 5 while adding, 6 while
     * editing. The BLE listeners and the cloud failure path of getTimestamp act only on 5 or 6, so
     * a reply that arrives while it is 1 is dropped. It is passed into every
     * BleAlarmHandlerManager call along with the handler and callback.
     */
    private AtomicInteger mCurrentAction;

    public BleAlarmSettingModel(Context context, SafeHandler handler, String taskName) {
        super(context, handler);

        this.mTaskName = taskName;
        oldAlarmBussiness = new OldAlarmBussiness();
        mNewTimerListBusiness = new NewTimerListBusiness();
        mCurrentAction = new AtomicInteger(1);
        mBleAlarmHandlerManager = new BleAlarmHandlerManager();
        // The receive listener must exist before it is registered, so this call comes first; from
        // here on BLE replies reach it, and it filters them by mDevId.
        setReceiveDeviceDataListener();
        TuyaHomeSdk.getBleManager().registerBleRespListener(mReceiveDeviceListener);

        // Built before any request can run, since getTimestamp hands this listener to
        // publishTransparentData.
        setPublishBleAlarmListener();
    }

    /**
     * Returns DEVICE_GROUP only when devId parses as a long and the data cache holds a group with
     * that id; a non-numeric id throws NumberFormatException, which is caught, so the result stays
     * DEVICE.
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
     * Same test as getDeviceTypeEnum but returns the TimerDeviceTypeEnum that updateTimerStatus
     * takes; for example "12345" with a cached group gives GROUP, while "abc" gives DEVICE.
     */
    private TimerDeviceTypeEnum getTimerDeviceTypeEnum(String devId) {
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


    /**
     * Reads back from the cloud the timer whose id is mAlarmTimerBean.getGroupId() on mDevId, so
     * both fields must be set before the call, as the local-online branches of addTimer and
     * editTimer do. The first returned timer becomes command bytes published over BLE; the outcome
     * then comes through mPublishDeviceListener if the send fails, or mReceiveDeviceListener when
     * the device answers.
     */
    private void getTimestamp() {

        List<String> timers = new ArrayList<>();
        timers.add(mAlarmTimerBean.getGroupId());
        mNewTimerListBusiness.getTimerInfo(mDevId, timers, new Business.ResultListener<BleTimerUTCBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, BleTimerUTCBean bleTimerUTCBean, String s) {
                // A cloud failure is reported only while an add or edit is running (5 or 6); in
                // any other state it is ignored.
                int value = mCurrentAction.get();
                if (value != 5 && value != 6) {
                    return;
                }
                mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, bizResponse.getErrorCode(), bizResponse.getErrorMsg(), null);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, BleTimerUTCBean bleTimerUTCBean, String s) {
                List<BleTimerUTCBean.TimersUTCBean> timersUTCBeanList = bleTimerUTCBean.getTimers();
                // No timer returned, like null command bytes below, leaves nothing to send, so the
                // request ends as a device failure with an empty code and the argument-error
                // string.
                if (timersUTCBeanList == null || timersUTCBeanList.size() == 0) {
                    mBleAlarmHandlerManager.handlerDeviceFail(mHandler, mServiceCallBack, mCurrentAction, "", mContext.getString(R.string.ty_alarm_error_arg));
                } else {
                    byte[] commandBytes = BleProtocolManager.INSTANCE.getSetCommandBytes(timersUTCBeanList.get(0), mDevId);
                    if (commandBytes == null) {
                        mBleAlarmHandlerManager.handlerDeviceFail(mHandler, mServiceCallBack, mCurrentAction, "", mContext.getString(R.string.ty_alarm_error_arg));
                        return;
                    }
                    TuyaHomeSdk.getBleManager().publishTransparentData(mDevId, commandBytes, mPublishDeviceListener);
                }
            }
        });

    }

    private void setPublishBleAlarmListener() {
        // Handles a failed BLE send. For an add, the timer already saved in the cloud is deleted
        // so the cloud does not keep a timer the device never got; an edit is reported with no
        // rollback; any other action returns without reporting. The delete's own result is
        // ignored.
        mPublishDeviceListener = new OnBleSendChannelListener() {

            @Override
            public void onFailure(int code, String msg) {
                L.d(TAG, "publish fail");
                switch (mCurrentAction.get()) {
                    case 5: {
                        // roll back the cloud timer that the device failed to receive
                        List<String> timers = new ArrayList<>();
                        timers.add(mAlarmTimerBean.getGroupId());
                        TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getTimerDeviceTypeEnum(mDevId), timers, TimerUpdateEnum.DELETE, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        break;
                    }
                    case 6: {
                        break;
                    }
                    default:
                        return;
                }
                mBleAlarmHandlerManager.handlerDeviceFail(mHandler, mServiceCallBack, mCurrentAction, String.valueOf(code), msg);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "publish succeed");
            }
        };

    }

    /**
     * Validates the input, builds a cloud timer from the wrapper and picks a path by connectivity.
     * When cloud online, the cloud add result is final. When only local online, the cloud returns
     * the new timer id and the timer is then pushed to the device. If neither flag is set, no
     * request is made and mCurrentAction is left unchanged. A missing bean or cached device only
     * logs and returns, without calling the callback.
     */
    @Override
    public void addTimer(AlarmTimerWrapperBean mAlarmTimerWrapperBean) {


        AlarmTimerBean alarmTimerBean = mAlarmTimerWrapperBean.getAlarmTimerBean();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mAlarmTimerWrapperBean.getDevId());
        if (alarmTimerBean == null || deviceBean == null) {
            L.e(TAG, "alarmTimerBean == null or deviceBean == null");
            return;
        }

        // Offline only reports "unconnected"; the method does not return here, so the connectivity
        // checks below still run.
        if (!deviceBean.getIsOnline()) {
            mBleAlarmHandlerManager.handlerUnConnect(mHandler, mServiceCallBack);
        }

        // The dp value is inserted raw, so getValue() must already be JSON text; time "08:00" with
        // value {"1":true} gives {"time": "08:00","dps":{"1":true}}.
        String actions = "{\"time\": \"" + alarmTimerBean.getTime() + "\",\"dps\":" + alarmTimerBean.getValue() + "}";

        TimerDeviceTypeEnum type = null;
        String bizTarget = null;

        // A positive group id targets the group, using its id as a decimal string (42 gives "42");
        // zero or a negative id targets the single device by its devId.
        if (mAlarmTimerWrapperBean.getGroupId() > 0) {
            type = TimerDeviceTypeEnum.GROUP;
        } else {
            type = TimerDeviceTypeEnum.DEVICE;
        }

        if (type == TimerDeviceTypeEnum.GROUP) {
            bizTarget = mAlarmTimerWrapperBean.getGroupId() + "";
        } else {
            bizTarget = mAlarmTimerWrapperBean.getDevId();
        }

        TuyaTimerBuilder timerBuilder = new TuyaTimerBuilder.Builder()
                .taskName(mTaskName)
                .devId(bizTarget)
                .deviceType(type)
                .actions(actions)
                .loops(alarmTimerBean.getLoops())
                .aliasName(alarmTimerBean.getAliasName())
                .status(1)
                .appPush(alarmTimerBean.isIsAppPush())
                .build();

        // The action is set to 5 before the request in both branches, so the listeners and the
        // failure handling recognise the add.
        if (deviceBean.isCloudOnline()) {
            mCurrentAction.set(5);
            TuyaHomeSdk.getTimerInstance().addTimer(timerBuilder, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, code, error, null);
                }

                @Override
                public void onSuccess() {
                    mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, alarmTimerBean, null);

                }
            });
        } else if (deviceBean.getIsLocalOnline()) {
            mCurrentAction.set(5);
            TuyaHomeSdk.getTimerInstance().addTimer2(timerBuilder, new ITuyaDataCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The id returned by addTimer2 is stored as the bean's group id because
                    // getTimestamp and the rollback deletes look the timer up by that value.
                    // mAlarmTimerBean and mDevId are assigned before getTimestamp, which reads
                    // them, and mDevId also lets the receive listener accept this device's reply.
                    alarmTimerBean.setGroupId(result);
                    mAlarmTimerBean = alarmTimerBean;
                    mDevId = deviceBean.devId;
                    getTimestamp();
                }

                @Override
                public void onError(String code, String error) {
                    mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, code, error, null);
                }
            });
        }
    }

    /**
     * Follows the same flow as addTimer, but with action 6 and updateTimer on both paths. The
     * timer id comes from parsing the bean's group id, so a non-numeric id makes Long.parseLong
     * throw NumberFormatException before any request is sent. The status is forced to 1 both on
     * the bean and in the builder.
     */
    @Override
    public void editTimer(AlarmTimerWrapperBean mAlarmTimerWrapperBean) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mAlarmTimerWrapperBean.getDevId());
        AlarmTimerBean alarmTimerBean = mAlarmTimerWrapperBean.getAlarmTimerBean();
        if (deviceBean == null || alarmTimerBean == null) {
            L.e(TAG, "alarmTimerBean == null or deviceBean == null");
            return;
        }
        if (!deviceBean.getIsOnline()) {
            mBleAlarmHandlerManager.handlerUnConnect(mHandler, mServiceCallBack);
        }

        alarmTimerBean.setStatus(1);
        String actions = "{\"time\": \"" + mAlarmTimerWrapperBean.getAlarmTimerBean().getTime() + "\",\"dps\":" + mAlarmTimerWrapperBean.getAlarmTimerBean().getValue() + "}";

        TimerDeviceTypeEnum type = null;
        String bizTarget = null;

        if (mAlarmTimerWrapperBean.getGroupId() > 0) {
            type = TimerDeviceTypeEnum.GROUP;
        } else {
            type = TimerDeviceTypeEnum.DEVICE;
        }

        if (type == TimerDeviceTypeEnum.GROUP) {
            bizTarget = mAlarmTimerWrapperBean.getGroupId() + "";
        } else {
            bizTarget = mAlarmTimerWrapperBean.getDevId();
        }

        TuyaTimerBuilder timerBuilder = new TuyaTimerBuilder.Builder()
                .timerId(Long.parseLong(alarmTimerBean.getGroupId()))
                .devId(bizTarget)
                .deviceType(type)
                .actions(actions)
                .loops(mAlarmTimerWrapperBean.getAlarmTimerBean().getLoops())
                .aliasName(mAlarmTimerWrapperBean.getAlarmTimerBean().getAliasName())
                .status(1)
                .appPush(mAlarmTimerWrapperBean.getAlarmTimerBean().isIsAppPush())
                .build();
        if (deviceBean.isCloudOnline()) {
            mCurrentAction.set(6);
            TuyaHomeSdk.getTimerInstance().updateTimer(timerBuilder, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, code, error, null);
                }

                @Override
                public void onSuccess() {
                    mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, alarmTimerBean, null);
                }
            });
        } else if (deviceBean.getIsLocalOnline()) {
            mCurrentAction.set(6);
            TuyaHomeSdk.getTimerInstance().updateTimer(timerBuilder, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, code, error, null);
                }

                @Override
                public void onSuccess() {
                    // As in addTimer, the fields that getTimestamp reads are set first; the edited
                    // timer is then fetched and pushed to the device.
                    mAlarmTimerBean = alarmTimerBean;
                    mDevId = deviceBean.devId;
                    getTimestamp();
                }
            });
        }
    }


    /**
     * Wraps the callback-based support query in an Observable that subscribes on the io scheduler
     * and delivers on the main thread. A successful response emits one value and no completion. A
     * transport failure, or a response whose isSuccess() is false, becomes onError with a bare
     * Throwable.
     */
    @Override
    public Observable<Boolean> getIsSupportNotifition(final String devId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emmiter) throws Exception {
                oldAlarmBussiness.isSupportTimerNotice(devId, getDeviceTypeEnum(devId), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMsg) {
                        emmiter.onError(new Throwable());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean issupport, String errorMsg) {

                        if (bizResponse.isSuccess()) {
                            emmiter.onNext(issupport);
                        } else {
                            emmiter.onError(new Throwable());
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Releases both business objects and unregisters the BLE receive listener added by the
     * constructor; after mServiceCallBack is cleared, any later result is passed to the manager
     * with a null callback.
     */
    @Override
    public void onDestroy() {
        oldAlarmBussiness.onDestroy();
        mNewTimerListBusiness.onDestroy();
        if (this.mReceiveDeviceListener != null) {
            TuyaHomeSdk.getBleManager().unRegisterBleRespListener(mReceiveDeviceListener);
        }

        if (this.mServiceCallBack != null) {
            this.mServiceCallBack = null;
        }
    }

    /**
     * Builds the listener for device replies. The first byte of the parsed payload is the result,
     * and 0 means the device accepted the timer.
     */
    public void setReceiveDeviceDataListener() {
        mReceiveDeviceListener = new OnBleToDeviceListener() {
            @Override
            public void onReceive(String devId, DeviceDataBean bean) {
                // Replies from another device, or any reply while the action is 1, are dropped;
                // while mDevId is still null, equals is false, so nothing is parsed before the
                // first local push.
                if (!devId.equals(mDevId) || mCurrentAction.get() == 1) {
                    return;
                }
                byte[] data = bean.getData();
                byte result = BleProtocolManager.INSTANCE.parserReceiveData(data)[0];
                switch (mCurrentAction.get()) {
                    case 5: {
                        // the device rejected the new timer, so remove it from the cloud again
                        if (result != 0) {
                            List<String> timers = new ArrayList<>();
                            timers.add(mAlarmTimerBean.getGroupId());
                            TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getTimerDeviceTypeEnum(mDevId), timers, TimerUpdateEnum.DELETE, new IResultCallback() {
                                @Override
                                public void onError(String code, String error) {
                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        break;
                    }
                    case 6: {
                        break;
                    }
                    default:
                        return;
                }

                // Success needs both a zero result and a stored timer; any other byte, such as 3,
                // is reported as a device failure with "3" as both code and message.
                if (result == 0 && mAlarmTimerBean != null) {
                    mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, mAlarmTimerBean, null);
                } else {
                    mBleAlarmHandlerManager.handlerDeviceFail(mHandler, mServiceCallBack, mCurrentAction, String.valueOf(result), String.valueOf(result));
                }
            }
        };
    }

    /**
     * The callback must be stored before delegating, because results come back asynchronously and
     * reach BleAlarmHandlerManager through mServiceCallBack.
     */
    @Override
    public void addTimer(AlarmTimerWrapperBean timerWrapperBean, BleAlarmCallBack callBack) {
        mServiceCallBack = callBack;
        addTimer(timerWrapperBean);
    }

    @Override
    public void editTimer(AlarmTimerWrapperBean timerWrapperBean, BleAlarmCallBack callBack) {
        mServiceCallBack = callBack;
        editTimer(timerWrapperBean);
    }
}
