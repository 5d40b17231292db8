/*
 * Manages alarm timers for a Bluetooth device or group by keeping the cloud timer list and the
 * device's own timer table in step. Delete, open/close and sync requests first go to the cloud.
 * When the device is reachable only locally, matching binary commands are then published over BLE,
 * and the outcome is decided when the device replies. The shared mCurrentAction value tells the
 * publish listener and the receive listener which request a reply belongs to. A sync reads the
 * device's alarm IDs and CRC32s, compares them with CRCs computed from the cloud timers, and sends
 * the resulting delete and set commands one at a time.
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
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.panel.alarm.bean.BleTimerUTCBean;
import com.tuya.smart.panel.alarm.business.NewTimerListBusiness;
import com.tuya.smart.panel.alarm.manager.BleAlarmHandlerManager;
import com.tuya.smart.panel.alarm.manager.BleProtocolManager;
import com.tuya.smart.panel.alarm.service.BleAlarmCallBack;
import com.tuya.smart.panel.alarm.service.IBleAlarmService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts both as the panel's alarm model and as a service whose callers pass their own
 * BleAlarmCallBack. Each request reports its outcome through BleAlarmHandlerManager, using
 * mHandler and whichever service callback is stored at that moment.
 */
public class BleAlarmModel extends BaseModel implements IAlarmModel, IBleAlarmService {

    private final static String TAG = "BleAlarmModle";

    private final DeviceBean mDeviceBean;
    private final BleAlarmHandlerManager mBleAlarmHandlerManager;
    private final NewTimerListBusiness mNewTimerListBusiness;
    private BleAlarmCallBack mServiceCallBack;
    /**
     * Starts as the device ID, but becomes the group ID as a string when a group ID is given and
     * that group exists. Every cloud call, every BLE publish and the reply filter use this value.
     */
    private String mDevId;
    private long mGroupId;
    private String mTaskName;
    // 1: idle/query, 2: delete, 3: update status, 4: sync data
    private AtomicInteger mCurrentAction;
    /**
     * Timer of the BLE delete or update that is waiting for the device's reply. It is handed back
     * on success, and the reply is treated as a failure while it is null.
     */
    private AlarmTimerBean mAlarmTimerBean;
    /**
     * Null means a sync has sent the read command and is waiting for the device's table. Otherwise
     * it is the queue of commands still to send, consumed from the head.
     */
    private List<byte[]> mSyncCommandList;
    /**
     * Cloud timers fetched by the latest local sync. This list is what a sync reports when it
     * finishes or gives up.
     */
    private List<AlarmTimerBean> mCurrentCloudTimerList;
    private OnBleSendChannelListener mPublishDeviceListener;
    private OnBleToDeviceListener mReceiveDeviceListener;

    /**
     * The reply listener is registered before the group check, so it is in place even when the
     * constructor returns early. mDeviceBean is always looked up with the original devId, even
     * when mDevId is later switched to the group ID.
     */
    public BleAlarmModel(Context context, SafeHandler mHandler, String taskName, String devId, long groupId) {
        super(context, mHandler);
        mTaskName = taskName;
        mDevId = devId;
        mGroupId = groupId;
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mNewTimerListBusiness = new NewTimerListBusiness();
        mCurrentAction = new AtomicInteger(1);
        mBleAlarmHandlerManager = new BleAlarmHandlerManager();
        setPublishBleAlarmListener();
        setReceiveDeviceDataListener();
        TuyaHomeSdk.getBleManager().registerBleRespListener(mReceiveDeviceListener);
        // A groupId of 0 means a single device. If a non-zero group is not found, mDevId keeps the
        // device ID.
        if (mGroupId != 0) {
            if (TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId) == null) {
                L.e(TAG, mGroupId + " is not exit");
                return;
            }
            mDevId = String.valueOf(mGroupId);
        } else {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            if (deviceBean == null) {
                L.e(TAG, mDevId + " is not exit");
            }
        }
    }

    /**
     * Returns the indices in data1 whose byte content appears nowhere in data2, compared with
     * Arrays.equals. For example, data1 [A,B,C] and data2 [B] give [0,2]. Matching is by content
     * only, so two equal entries in data1 are both kept if data2 holds a single copy.
     */
    private List<Integer> compareCrc32(List<byte[]> data1, List<byte[]> data2) {
        List<Integer> deleteList = new ArrayList<>();
        for (int i = 0; i < data1.size(); i++) {
            boolean isExist = false;
            for (int j = 0; j < data2.size(); j++) {
                if (Arrays.equals(data1.get(i), data2.get(j))) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                deleteList.add(i);
            }
        }
        return deleteList;
    }

    /**
     * A numeric ID that names an existing group gives GROUP. Anything else gives DEVICE, including
     * a non-numeric ID that fails parsing. For example, "12345" gives GROUP only if group 12345 is
     * known.
     */
    private TimerDeviceTypeEnum getDeviceTypeEnum(String devId) {
        TimerDeviceTypeEnum timerDeviceTypeEnum = TimerDeviceTypeEnum.DEVICE;
        try {
            long groupId = Long.parseLong(devId);
            if (TuyaHomeSdk.getDataInstance().getGroupBean(groupId) != null) {
                timerDeviceTypeEnum = TimerDeviceTypeEnum.GROUP;
            }
        } catch (NumberFormatException e) {
            L.e(TAG, "String to Long failed,it's a device");
        }
        return timerDeviceTypeEnum;
    }

    /**
     * Fetches one timer from the cloud by the ID stored in mAlarmTimerBean, so that field must be
     * set before this is called. The first returned timer is turned into a set command and
     * published. Success is then decided by the device's reply in the receive listener.
     */
    private void getTimerInfoListener() {
        List<String> timerIds = new ArrayList<>();
        timerIds.add(mAlarmTimerBean.getGroupId());
        mNewTimerListBusiness.getTimerInfo(mDevId, timerIds, new Business.ResultListener<BleTimerUTCBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, BleTimerUTCBean bleTimerUTCBean, String s) {
                String code = businessResponse.getErrorCode();
                String error = businessResponse.getErrorMsg();
                mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, code, error, mAlarmTimerBean);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, BleTimerUTCBean bleTimerUTCBean, String s) {
                List<BleTimerUTCBean.TimersUTCBean> timers = bleTimerUTCBean.getTimers();
                // An empty result or an unbuildable command ends the request as a device failure,
                // using the localized argument-error text.
                if (timers == null || timers.size() == 0) {
                    mBleAlarmHandlerManager.handlerDeviceFail(mHandler, mServiceCallBack, mCurrentAction, "", mContext.getString(R.string.ty_alarm_error_arg));
                    return;
                }
                byte[] bytes = BleProtocolManager.INSTANCE.getSetCommandBytes(timers.get(0), mDevId);
                if (bytes == null) {
                    mBleAlarmHandlerManager.handlerDeviceFail(mHandler, mServiceCallBack, mCurrentAction, "", mContext.getString(R.string.ty_alarm_error_arg));
                    return;
                }
                TuyaHomeSdk.getBleManager().publishTransparentData(mDevId, bytes, mPublishDeviceListener);
            }
        });
    }

    /**
     * Sends the next queued sync command, or reports the sync as finished with the cached cloud
     * list once the queue is empty. It is called once from saveSyncCommand to start the queue.
     * After that, each device reply advances the queue, and each failed publish also advances it
     * from the publish listener, so only one command is in flight at a time.
     */
    private void handleSyncCommand() {
        if (mSyncCommandList.size() == 0) {
            mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, null, mCurrentCloudTimerList);
        } else {
            byte[] bytes = mSyncCommandList.get(0);
            mSyncCommandList.remove(0);
            TuyaHomeSdk.getBleManager().publishTransparentData(mDevId, bytes, mPublishDeviceListener);
        }
    }

    /**
     * A successful publish only logs. The real result of a BLE command arrives later through the
     * receive listener.
     */
    private void setPublishBleAlarmListener() {
        mPublishDeviceListener = new OnBleSendChannelListener() {

            @Override
            public void onFailure(int code, String message) {
                L.d(TAG, "publish fail");
                int current = mCurrentAction.get();
                switch (current) {
                    // A failed delete or status-update command ends that request as a device
                    // failure, with the BLE error code as a string.
                    case 2:
                    case 3:
                        mBleAlarmHandlerManager.handlerDeviceFail(mHandler, mServiceCallBack, mCurrentAction, String.valueOf(code), message);
                        break;
                    // During a sync, a null queue means the read command itself failed, so the
                    // sync ends with the cloud list. Otherwise the failed command is skipped and
                    // the next one is sent. When mCurrentAction is 1, nothing is reported.
                    case 4:
                        if (mSyncCommandList == null) {
                            mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, null, mCurrentCloudTimerList);
                        } else
                            handleSyncCommand();
                        break;
                }
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "publish succeed");
            }
        };
    }

    @Override
    public void deleteTimer(AlarmTimerBean bean) {
        if (mDeviceBean == null) {
            L.e(TAG, "deviceBean == null");
            return;
        }
        List<String> timerIds = new ArrayList<>();
        timerIds.add(bean.getGroupId());
        // When the device is cloud-online, the cloud delete alone completes the request, and the
        // bean is reported right away.
        if (mDeviceBean.isCloudOnline()) {
            mCurrentAction.set(2);
            TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getDeviceTypeEnum(mDevId),
                    timerIds, TimerUpdateEnum.DELETE, new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, errorCode, errorMessage, null);
                        }

                        @Override
                        public void onSuccess() {
                            mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, bean, null);
                        }
                    });
        } else {
            // When the device is only locally online, the cloud record is deleted first, and then
            // a BLE delete command follows. The final result waits for the device's reply.
            boolean isLocal = mDeviceBean.getIsLocalOnline();
            if (isLocal) {
                mCurrentAction.set(2);
                TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getDeviceTypeEnum(mDevId),
                        timerIds, TimerUpdateEnum.DELETE, new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, errorCode, errorMessage, null);
                            }

                            @Override
                            public void onSuccess() {
                                byte[] bytes = BleProtocolManager.INSTANCE.getDeleteCommandBytes(bean.getGroupId());
                                // Must be set before publishing, because the reply handler fails
                                // the request while mAlarmTimerBean is null.
                                mAlarmTimerBean = bean;
                                TuyaHomeSdk.getBleManager().publishTransparentData(mDevId, bytes, mPublishDeviceListener);
                            }
                        });
            } else {
                // The device is reachable neither through the cloud nor locally.
                mBleAlarmHandlerManager.handlerUnConnect(mHandler, mServiceCallBack);
            }
        }
    }

    @Override
    public void modifyTimer(AlarmTimerBean bean, int status) {
        if (mDeviceBean == null) {
            L.e(TAG, "deviceBean == null");
            return;
        }
        List<String> timerIds = new ArrayList<>();
        timerIds.add(bean.getGroupId());
        TimerUpdateEnum updateEnum = TimerUpdateEnum.OPEN;
        if (status == 0) {
            updateEnum = TimerUpdateEnum.CLOSE;
        }
        // A copy of updateEnum that the anonymous callback below can capture.
        TimerUpdateEnum finalUpdateEnum = updateEnum;
        if (mDeviceBean.isCloudOnline()) {
            mCurrentAction.set(3);
            TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getDeviceTypeEnum(mDevId),
                    timerIds, updateEnum, new IResultCallback() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, errorCode, errorMessage, bean);
                        }

                        @Override
                        public void onSuccess() {
                            bean.setStatus(status);
                            mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, bean, null);
                        }
                    });
        } else {
            boolean isLocal = mDeviceBean.getIsLocalOnline();
            if (isLocal) {
                mCurrentAction.set(3);
                TuyaHomeSdk.getTimerInstance().updateTimerStatus(mDevId, getDeviceTypeEnum(mDevId),
                        timerIds, updateEnum, new IResultCallback() {
                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, errorCode, errorMessage, bean);
                            }

                            @Override
                            public void onSuccess() {
                                bean.setStatus(status);
                                mAlarmTimerBean = bean;
                                // Over BLE, closing a timer removes it from the device with a
                                // delete command. Opening a timer fetches its full definition from
                                // the cloud and sends a set command through getTimerInfoListener.
                                if (finalUpdateEnum == TimerUpdateEnum.CLOSE) {
                                    byte[] bytes = BleProtocolManager.INSTANCE.getDeleteCommandBytes(bean.getGroupId());
                                    TuyaHomeSdk.getBleManager().publishTransparentData(mDevId, bytes, mPublishDeviceListener);
                                } else {
                                    getTimerInfoListener();
                                }
                            }
                        });
            } else {
                mBleAlarmHandlerManager.handlerUnConnect(mHandler, mServiceCallBack);
            }
        }
    }

    @Override
    public void onDestroy() {
        mNewTimerListBusiness.onDestroy();
        if (mReceiveDeviceListener != null) {
            TuyaHomeSdk.getBleManager().unRegisterBleRespListener(mReceiveDeviceListener);
        }
        if (mServiceCallBack != null) {
            mServiceCallBack = null;
        }
    }

    @Override
    public void refreshData(String devId) {
        mNewTimerListBusiness.getCategoryTimerList(mTaskName, mDevId, getDeviceTypeEnum(mDevId), new ITuyaDataCallback<TimerTask>() {
            @Override
            public void onSuccess(TimerTask result) {
                ArrayList<AlarmTimerBean> alarms = new ArrayList<>();
                List<Timer> timerList = result.getTimerList();
                if (timerList != null && !timerList.isEmpty()) {
                    for (int i = 0; i < timerList.size(); i++) {
                        Timer timer = timerList.get(i);
                        AlarmTimerBean bean = new AlarmTimerBean();
                        bean.setLoops(timer.getLoops());
                        bean.setValue(timer.getValue());
                        bean.setTime(timer.getTime());
                        bean.setStatus(timer.getStatus());
                        bean.setGroupId(timer.getTimerId());
                        bean.setIsAppPush(timer.isAppPush());
                        bean.setAliasName(timer.getRemark());
                        alarms.add(bean);
                    }
                }
                mBleAlarmHandlerManager.handlerRefreshSuccessful(mHandler, mServiceCallBack, mCurrentAction, alarms);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mBleAlarmHandlerManager.handlerRefreshFail(mHandler, mServiceCallBack, mCurrentAction, errorCode, errorMessage);
            }
        });
    }

    /**
     * Parses the device's reply to the read command. data[0] is the version, data[1] the entry
     * count and data[2] the payload length in bytes. The queue is created before the asynchronous
     * cloud fetch, so any reply that arrives meanwhile advances the queue instead of being parsed
     * again.
     */
    public void saveSyncCommand(byte version, byte[] data) {
        mSyncCommandList = new ArrayList<>();
        List<byte[]> alarmIds = new ArrayList<>();
        List<byte[]> deviceCrc32 = new ArrayList<>();
        List<byte[]> cloudCrc32 = new ArrayList<>();
        // A reply shorter than the three header bytes ends the sync with the cloud list.
        if (data == null || data.length < 3) {
            mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, null, mCurrentCloudTimerList);
            return;
        }
        byte count = data[1];
        byte length = data[2];
        switch (version) {
            case 0:
                // each entry: 4-byte alarm id followed by 4-byte crc32
                byte[] alarmTimers = Arrays.copyOfRange(data, 3, data.length);
                // The payload must hold exactly count entries of 8 bytes, and its length must
                // equal the unsigned length byte. For example, count 2 and length 16 need a
                // 19-byte reply. The & 0xFF reads a length above 127 correctly, while count is
                // compared as a signed byte.
                if (alarmTimers.length / 8 == count && alarmTimers.length == (length & 0xFF)) {
                    for (int i = 0; i < count; i++) {
                        byte[] alarmId = Arrays.copyOfRange(alarmTimers, i * 8, i * 8 + 4);
                        byte[] crc32 = Arrays.copyOfRange(alarmTimers, i * 8 + 4, (i + 1) * 8);
                        alarmIds.add(alarmId);
                        deviceCrc32.add(crc32);
                    }
                    mNewTimerListBusiness.getTimerList(mDevId, new Business.ResultListener<BleTimerUTCBean>() {
                        @Override
                        public void onFailure(BusinessResponse businessResponse, BleTimerUTCBean bleTimerUTCBean, String s) {
                            mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, null, mCurrentCloudTimerList);
                        }

                        @Override
                        public void onSuccess(BusinessResponse businessResponse, BleTimerUTCBean bleTimerUTCBean, String s) {
                            List<BleTimerUTCBean.TimersUTCBean> timers = bleTimerUTCBean.getTimers();
                            List<BleTimerUTCBean.TimersUTCBean> cloudTimers = new ArrayList<>();
                            if (timers != null) {
                                for (BleTimerUTCBean.TimersUTCBean bean : timers) {
                                    // Timers marked as deleted in the cloud are left out of both
                                    // lists, so they never count as missing on the device.
                                    if (bean.getIsDeleted() == 1) {
                                        continue;
                                    }
                                    byte[] time = BleProtocolManager.INSTANCE.parserTime(bean.getTime());
                                    byte[] loops = BleProtocolManager.INSTANCE.parserLoops(bean.getLoops());
                                    byte[] id = BleProtocolManager.INSTANCE.parserAlarmId(bean.getId());
                                    byte[] dps = BleProtocolManager.INSTANCE.parserDps(bean.getDps(), mDevId);
                                    // The CRC is built from the same time, loops, ID and DP
                                    // encoding that the device stores, so an unchanged timer gives
                                    // equal bytes on both sides.
                                    byte[] crc32 = BleProtocolManager.INSTANCE.getCrc32Bytes(time, loops, id, dps);
                                    cloudCrc32.add(crc32);
                                    cloudTimers.add(bean);
                                }
                            }
                            // Device entries whose CRC has no match in the cloud are deleted by
                            // their device-side alarm ID. These delete commands are queued before
                            // any set commands.
                            for (Integer index : compareCrc32(deviceCrc32, cloudCrc32)) {
                                byte[] alarmId = alarmIds.get(index);
                                byte[] bytes = BleProtocolManager.INSTANCE.getDeleteCommandBytes(alarmId);
                                mSyncCommandList.add(bytes);
                            }
                            // The index runs over cloudCrc32, which skips deleted timers, and is
                            // used to index cloudTimers, which skips them the same way.
                            for (Integer index : compareCrc32(cloudCrc32, deviceCrc32)) {
                                BleTimerUTCBean.TimersUTCBean bean = cloudTimers.get(index);
                                byte[] bytes = BleProtocolManager.INSTANCE.getSetCommandBytes(bean, mDevId);
                                if (bytes != null) {
                                    mSyncCommandList.add(bytes);
                                }
                            }
                            handleSyncCommand();
                        }
                    });
                }
                break;
            default:
                mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, null, mCurrentCloudTimerList);
                break;
        }
    }

    public void setReceiveDeviceDataListener() {
        // Replies are taken only for this model's ID. Replies are ignored while mCurrentAction is
        // 1, since no BLE request is pending then.
        mReceiveDeviceListener = new OnBleToDeviceListener() {
            @Override
            public void onReceive(String devId, DeviceDataBean deviceDataBean) {
                if (!devId.equals(mDevId)) {
                    return;
                }
                if (mCurrentAction.get() == 1) {
                    return;
                }
                byte[] data = BleProtocolManager.INSTANCE.parserReceiveData(deviceDataBean.getData());
                if (data == null || data.length < 1) {
                    L.e(TAG, "receive data is empty");
                    return;
                }
                byte version = data[0];
                int current = mCurrentAction.get();
                switch (current) {
                    case 2:
                    case 3:
                        // For a delete or status update, version byte 0 with a pending timer means
                        // success. Any other version is reported as the device's error, as both
                        // code and message.
                        if (version != 0 || mAlarmTimerBean == null) {
                            mBleAlarmHandlerManager.handlerDeviceFail(mHandler, mServiceCallBack, mCurrentAction, String.valueOf(version), String.valueOf(version));
                        } else {
                            mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, mAlarmTimerBean, null);
                        }
                        break;
                    case 4:
                        // The first reply of a sync is the device's timer table, which
                        // saveSyncCommand turns into the queue. Each later reply acknowledges one
                        // command and sends the next, or finishes the sync once the queue is
                        // empty.
                        if (mSyncCommandList == null) {
                            saveSyncCommand(version, data);
                        } else {
                            if (mSyncCommandList.size() == 0) {
                                mBleAlarmHandlerManager.handlerSuccessful(mHandler, mServiceCallBack, mCurrentAction, null, mCurrentCloudTimerList);
                            } else {
                                byte[] bytes = mSyncCommandList.get(0);
                                mSyncCommandList.remove(0);
                                TuyaHomeSdk.getBleManager().publishTransparentData(mDevId, bytes, mPublishDeviceListener);
                            }
                        }
                        break;
                }
            }
        };
    }


    @Override
    public void syncData() {
        if (mDeviceBean == null) {
            L.e(TAG, "deviceBean == null");
            return;
        }
        if (mDeviceBean.isCloudOnline()) {
            mCurrentAction.set(4);
            refreshData(mDevId);
        } else {
            boolean isLocal = mDeviceBean.getIsLocalOnline();
            if (isLocal) {
                mCurrentAction.set(4);
                mNewTimerListBusiness.getCategoryTimerList(mTaskName, mDevId, getDeviceTypeEnum(mDevId), new ITuyaDataCallback<TimerTask>() {
                    @Override
                    public void onSuccess(TimerTask result) {
                        ArrayList<AlarmTimerBean> alarms = new ArrayList<>();
                        List<Timer> timerList = result.getTimerList();
                        if (timerList != null && !timerList.isEmpty()) {
                            for (int i = 0; i < timerList.size(); i++) {
                                Timer timer = timerList.get(i);
                                AlarmTimerBean bean = new AlarmTimerBean();
                                bean.setLoops(timer.getLoops());
                                bean.setValue(timer.getValue());
                                bean.setTime(timer.getTime());
                                bean.setStatus(timer.getStatus());
                                bean.setGroupId(timer.getTimerId());
                                bean.setIsAppPush(timer.isAppPush());
                                bean.setAliasName(timer.getRemark());
                                alarms.add(bean);
                            }
                        }
                        // The refreshed list goes to the handler with a separate action counter
                        // set to 1 and no service callback. The screen updates, while
                        // mCurrentAction stays at 4 and the service callback waits for the end of
                        // the sync.
                        AtomicInteger action = new AtomicInteger();
                        action.set(1);
                        mBleAlarmHandlerManager.handlerRefreshSuccessful(mHandler, null, action, alarms);
                        byte[] bytes = BleProtocolManager.INSTANCE.getReadCommandBytes();
                        mCurrentCloudTimerList = alarms;
                        // Resetting the queue to null before the read command is sent makes the
                        // receive listener treat the next reply as the timer table.
                        mSyncCommandList = null;
                        TuyaHomeSdk.getBleManager().publishTransparentData(mDevId, bytes, mPublishDeviceListener);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mBleAlarmHandlerManager.handlerCloudFail(mHandler, mServiceCallBack, mCurrentAction, errorCode, errorMessage, null);
                    }
                });
            } else {
                mBleAlarmHandlerManager.handlerUnConnect(mHandler, mServiceCallBack);
            }
        }
    }

    @Override
    public void syncData(BleAlarmCallBack bleAlarmCallBack) {
        mServiceCallBack = bleAlarmCallBack;
        syncData();
    }

    @Override
    public void deleteTimer(AlarmTimerBean bean, BleAlarmCallBack bleAlarmCallBack) {
        mServiceCallBack = bleAlarmCallBack;
        deleteTimer(bean);
    }

    @Override
    public void modifyTimer(AlarmTimerBean bean, int status, BleAlarmCallBack bleAlarmCallBack) {
        mServiceCallBack = bleAlarmCallBack;
        modifyTimer(bean, status);
    }
}
