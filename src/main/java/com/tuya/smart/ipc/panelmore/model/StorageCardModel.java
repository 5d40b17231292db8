/*
 * Assembles the storage-card settings list and connects the UI to the camera's storage commands
 * and notifications. getListShowData rebuilds every function from scratch and keeps the rows of
 * the supported ones. The three onOperate methods search that same function list, so they match
 * nothing until the list has been built at least once. The storage, status, format-progress,
 * format and unmount requests go to the camera object and are skipped when it is null.
 * onEventMainThread turns storage-card and recording notifications into handler messages, mostly
 * bare numbers, that the UI must recognize.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncRecordAlarmTimer;
import com.tuya.smart.ipc.panelmore.func.FuncRecordModel;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardFormat;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardRecordLoopSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardRecordMuteSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardRecordSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardStorage;
import com.tuya.smart.ipc.panelmore.func.FuncSDCardUMount;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class StorageCardModel extends BasePanelMoreModel implements IStorageCardModel {
    public static final int MSG_MOTION_MONITOR_RECORD_SUCC = 111;      //录像
    public static final int MSG_MOTION_MONITOR_RECORD_FAIL = 112;

    public static final int MSG_UMOUNT_SUCC = 113;                      //卸载sdcard
    public static final int MSG_UMOUNT_FAIL = 114;

    public static final int MSG_FORMAT_SUCC = 115;
    public static final int MSG_FORMAT_FAIL = 116;

    public static final int MSG_SDCARD_IS_NONE = 117;  //没有sdcard

    public static final int MSG_RECORD_MODE      = 118;
    public static final int MSG_ALARM_TIMER      = 119;
    public static final int MSG_SDCARD_UMOUNT    = 120;
    /**
     * These have the same values as SoundCheckModel's MSG_OPERATE_SUCC and MSG_OPERATE_FAIL, so
     * one handler can treat results from both screens alike.
     */
    public static final int MSG_OPERATE_SUCC     = 1679;
    public static final int MSG_OPERATE_FAIL     = 1680;

    private List<IDisplayableItem> mData = new ArrayList<>();
    /**
     * Empty until initList runs, then refilled with new function objects on every getListShowData
     * call, so any state held by the previous objects is dropped.
     */
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();

    public StorageCardModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
    }

    /**
     * The insertion order here is the order in which initList emits the rows.
     */
    private void initData() {
        //sd卡存储信息
        mAllFuncList.add(new FuncSDCardStorage(mMQTTCamera));

        //sd卡录制总开关
        mAllFuncList.add(new FuncSDCardRecordSwitch(mMQTTCamera));

        //sd卡循环录制
        mAllFuncList.add(new FuncSDCardRecordLoopSwitch(mMQTTCamera));

        //录像时关闭声音
        mAllFuncList.add(new FuncSDCardRecordMuteSwitch(mMQTTCamera));

        //sd卡录制触发模式
        mAllFuncList.add(new FuncRecordModel(MSG_RECORD_MODE, mMQTTCamera));
        //sd卡录制时间段
        mAllFuncList.add(new FuncRecordAlarmTimer(MSG_ALARM_TIMER, mMQTTCamera));

        //sd卡卸载
        boolean supportUMount = mMQTTCamera != null && mMQTTCamera.querySupportByDPCode("sd_umount");
        // supportUMount is false when the camera object is null or lacks the sd_umount code. The
        // unmount function gets that flag and the format function gets its inverse, so the two are
        // always configured oppositely.
        mAllFuncList.add(new FuncSDCardUMount(MSG_SDCARD_UMOUNT, supportUMount));

        mAllFuncList.add(new FuncSDCardFormat(mMQTTCamera,!supportUMount));
    }

    private void initList() {
        // Clearing first keeps repeated calls from appending a second set of functions.
        mAllFuncList.clear();
        initData();

        mData.clear();
        for (ICameraFunc cameraFunc : mAllFuncList) {
            if(cameraFunc.isSupport()){
                mData.addAll(cameraFunc.getDisplayableItemClassType(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initList();
        return mData;
    }

    @Override
    public void onOperateSwitch(String id, boolean checked) {
        for (ICameraFunc func : mAllFuncList) {
            // Switch and click need an exact id match, unlike onOperateCheck, which also accepts
            // ids that start with a function's id.
            if (func.getId().equals(id)) {
                func.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, checked,mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateCheck(String id,boolean checked) {
        for (ICameraFunc func : mAllFuncList) {
            // For example, a function with id "mode" would take a check on "mode" or on "mode_1".
            // The first match in list order wins, and the id must be non-null.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                func.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked,mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateClick(String id) {
        for (ICameraFunc func : mAllFuncList) {
            if (func.getId().equals(id)) {
                // A click carries no state, so false is passed as the checked value.
                func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false,mHandler);
                break;
            }
        }
    }



    public boolean isSDCardRecordSwitch() {
        // A null camera object yields false rather than an error.
        return mMQTTCamera != null && mMQTTCamera.isSDCardRecordSwitch();
    }

    public void requestSDCardUMount() {
        if (mMQTTCamera != null) {
            // The publish callback posts MSG_OPERATE_SUCC or MSG_OPERATE_FAIL. An UMOUNT
            // notification is handled separately in onEventMainThread with MSG_UMOUNT_SUCC or
            // MSG_UMOUNT_FAIL. With a null camera object nothing is posted at all.
            mMQTTCamera.publishDP("sd_umount", true, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                }

                @Override
                public void onPublishDpsFail(String code, String msg) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
            });
        }
    }

    @Override
    public String getDevId() {
        // Returns null when no device bean is held, so callers must handle a missing id.
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    public void requestSDStorage() {
        if (mMQTTCamera != null) {
            mMQTTCamera.requestSDStorage();
        }
    }

    /**
     * Returns nothing; when a request is made, the answer is handled later as an SDCARD_STATUS
     * notification. If the camera object is null or status is unsupported, this call sends no
     * request.
     */
    public void isExistSDCard() {
        if (mMQTTCamera != null && mMQTTCamera.isSupportSDcardStatus()) {
            mMQTTCamera.requestSDStatus();
        }
    }

    public void requestSDFormatPercent() {
        if (mMQTTCamera != null) {
            mMQTTCamera.requestFormatStatus();
        }
    }

    public void formatSDCard() {
        if (mMQTTCamera != null) {
            mMQTTCamera.formatSdcard();
        }
    }

    @Override
    public void onDeviceDpUpdate(String dpId) {
        // Only record_switch updates post message 1203; other data points are ignored here and not
        // passed to the superclass.
        if ("record_switch".equals(dpId)) {
            mHandler.sendEmptyMessage(1203);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        switch (msg.getAction()) {
            case MOTION_MONITOR:
                CameraNotifyModel.SUB_ACTION subAction = msg.getSubAction();
                // Other motion-monitor sub-actions are ignored.
                if(subAction == CameraNotifyModel.SUB_ACTION.RECORD_NATIVE){
                    if (msg.getStatus() == 1) {
                        resultSuccess(MSG_MOTION_MONITOR_RECORD_SUCC, null);
                    } else {
                        // The notification's object is cast to String and passed on as the error
                        // text, together with its error code.
                        resultError(MSG_MOTION_MONITOR_RECORD_FAIL, msg.getErrorCode(), (String) msg.getObj());
                    }
                }
                break;
            case SDCARD:
                // arg1 of the message: 0 on success, 1 on failure
                switch (msg.getSubAction()) {
                    case REQUEST_STORAGE:
                        // Status 1 forwards the notification's object as the payload, status 2
                        // forwards the error message, and any other status posts nothing.
                        switch (msg.getStatus()) {
                            case 1:
                                mHandler.sendMessage(MessageUtil.getMessage(2060, 0, msg.getObj()));
                                break;
                            case 2:
                                mHandler.sendMessage(MessageUtil.getMessage(2060, 1, msg.getErrorMsg()));
                                break;
                        }
                        break;
                    case SDCARD_STATUS:
                        switch (msg.getStatus()) {
                            case 1:
                                mHandler.sendMessage(MessageUtil.getMessage(2061, 0, msg.getObj()));
                                break;
                            case 2:
                                // Both outcomes forward the notification's object, so the receiver
                                // tells them apart only by arg1.
                                mHandler.sendMessage(MessageUtil.getMessage(2061, 1, msg.getObj()));
                                break;
                        }
                        break;
                    case PROGRESS:
                        switch (msg.getStatus()) {
                            case 1:
                                mHandler.sendMessage(MessageUtil.getMessage(2062, 0, msg.getObj()));
                                break;
                            case 2:
                                mHandler.sendMessage(MessageUtil.getMessage(2062, 1, msg.getErrorMsg()));
                                break;
                        }
                        break;
                    case FORMAT:
                        switch (msg.getStatus()) {
                            case 1:
                                // Success carries no payload.
                                mHandler.sendMessage(MessageUtil.getMessage(2063, 0));
                                break;
                            case 2:
                                mHandler.sendMessage(MessageUtil.getMessage(2063, 1, msg.getErrorMsg()));
                                break;
                        }
                        break;
                    case UMOUNT:
                        // Reported through resultSuccess and resultError with the MSG_UMOUNT codes
                        // rather than through a numbered handler message.
                        if (msg.getStatus() == 1) {
                            resultSuccess(MSG_UMOUNT_SUCC, null);
                        } else {
                            resultError(MSG_UMOUNT_FAIL, msg.getErrorCode(), (String) msg.getObj());
                        }
                        break;
                }
                break;
            case SDCARD_RECORD_LOOP_SWITCH:
            case SDCARD_RECORD_MUTE_SWITCH:
            case RECORD_MODEL:
                // Uses the same refresh code as the record_switch path in onDeviceDpUpdate, and is
                // posted before the result so it reaches the handler first.
                mHandler.sendEmptyMessage(1203);
                if (msg.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;
        }
    }
}
