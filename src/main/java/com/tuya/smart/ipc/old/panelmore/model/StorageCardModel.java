/*
 * Builds the SD card settings list from four camera function objects that share mMQTTCamera, and
 * routes user operations to the matching function by id. It also turns camera notification events
 * into handler messages. initData runs once in the constructor, while getListShowData rebuilds the
 * list on every call and keeps only supported functions. Events arrive through onEventMainThread:
 * SDCARD events go on to sdcardEventDeal, and record events post a list refresh plus an outcome
 * code. The format, status and storage requests do nothing when mMQTTCamera is null; their answers
 * do not come back from these calls.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.FuncRecordModel;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDCardFormat;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDCardRecordSwitch;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDCardStorage;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * sd卡模块
 *
 */
public class StorageCardModel extends BasePanelMoreModel implements IStorageCardModel {

    public static final int MSG_MOTION_MONITOR_RECORD_SUCC = 111;
    public static final int MSG_MOTION_MONITOR_RECORD_FAIL = 112;
    public static final int MSG_UMOUNT_SUCC = 113;
    public static final int MSG_UMOUNT_FAIL = 114;

    public static final int MSG_FORMAT_SUCC = 115;
    public static final int MSG_FORMAT_FAIL = 116;

    public static final int MSG_SDCARD_IS_NONE = 117;

    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;

    public static final int MSG_UPDATE_LIST = 1678;

    /**
     * The same list instance is returned by getListShowData every time, so a caller's reference is
     * cleared and refilled by the next call.
     */
    private List<IDisplayableItem> mData = new ArrayList<>();
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();

    public StorageCardModel(Context ctx, SafeHandler handler, String devId) {
        super(ctx, devId, handler);
        initData();
    }

    /**
     * The order of these adds fixes the order of the displayed items and the order in which the
     * onOperate methods test ids.
     */
    private void initData() {
        mAllFuncList.add(new FuncSDCardStorage(mMQTTCamera));
        mAllFuncList.add(new FuncSDCardRecordSwitch(mMQTTCamera));
        mAllFuncList.add(new FuncRecordModel(mMQTTCamera));
        mAllFuncList.add(new FuncSDCardFormat(mMQTTCamera));
    }

    private void initList() {
        // Clearing is needed because mData is reused; without it each call would append another
        // copy of every item.
        mData.clear();
        for (ICameraFunc item : mAllFuncList) {
            if (item.isSupport()) {
                List<IDisplayableItem> items = item.getDisplayableItemClassType(mContext);
                mData.addAll(items);
            }
        }
    }

    /**
     * Every sub action posts only its own message, so one error reaches the handler once.
     */
    private void sdcardEventDeal(CameraNotifyModel model) {
        // status: 1 = success, 2 = error
        switch (model.getSubAction()) {

            // Status 1 reports success; any other status, not only 2, goes to resultError with the
            // error code and the event object cast to String.
            case UMOUNT:
                if (model.getStatus() == 1) {
                    resultSuccess(MSG_UMOUNT_SUCC, null);
                } else {
                    resultError(MSG_UMOUNT_FAIL, model.getErrorCode(), (String) model.getObj());
                }

                break;
            case FORMAT:
                // Only statuses 1 and 2 post message 2063, with 0 for success and 1 plus the error
                // message for failure; any other status posts nothing.
                switch (model.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageUtil.getMessage(2063, 0));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil.getMessage(2063, 1, model.getErrorMsg()));
                        break;
                }
                break;
            case PROGRESS:
                switch (model.getStatus()) {
                    case 1:
                        // On success the progress payload from the event object is passed to the
                        // handler unchanged.
                        mHandler.sendMessage(MessageUtil.getMessage(2062, 0, model.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil.getMessage(2062, 1, model.getErrorMsg()));
                        break;
                }
                break;
            case REQUEST_STORAGE:
                switch (model.getStatus()) {
                    case 1:
                        mHandler.sendMessage(MessageUtil.getMessage(2060, 0, model.getObj()));
                        break;
                    case 2:
                        mHandler.sendMessage(MessageUtil.getMessage(2060, 1, model.getErrorMsg()));
                        break;
                }
                break;
            // SDCARD_STATUS posts with argument 1 when the status is an error, else with argument 0.
            case SDCARD_STATUS:
                // Unlike the other sub actions, only status 2 counts as an error here, so any
                // other status, such as 0 or 3, posts with argument 0.
                if (model.getStatus() == 2) {
                    mHandler.sendMessage(MessageUtil.getMessage(2061, 1, model.getObj()));
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(2061, 0, model.getObj()));
                }
                break;
        }
    }

    @Override
    public void formatSDCard() {
        if (mMQTTCamera != null) {
            mMQTTCamera.formatSdcard();
        }

    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Support is checked again on each call, so the list reflects the current device state.
        initList();
        return mData;
    }

    @Override
    public void isExistSDCard() {
        // The request is sent only when the camera reports SD status support; otherwise nothing is
        // sent and no event follows.
        if (mMQTTCamera != null && mMQTTCamera.isSupportSDcardStatus()) {
            mMQTTCamera.requestSDStatus();
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
        // The base handler runs first, before any message for this model is posted.
        super.onEventMainThread(model);
        switch (model.getAction()) {
            case MOTION_MONITOR:
                // Other MOTION_MONITOR sub actions are ignored.
                if (model.getSubAction() == CameraNotifyModel.SUB_ACTION.RECORD_NATIVE) {
                    if (model.getStatus() == 1) {
                        resultSuccess(MSG_MOTION_MONITOR_RECORD_SUCC, null);
                    } else {
                        resultError(MSG_MOTION_MONITOR_RECORD_FAIL, model.getErrorCode(), (String) model.getObj());
                    }
                }
                break;
            case SDCARD:
                sdcardEventDeal(model);
                break;
            case RECORD_MODEL:
            case SDCARD_RECORD_SWITCH:
                // The list update is posted before the outcome message, so the list refreshes
                // whether the operation succeeded or failed.
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (model.getStatus() == 1) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;

        }
    }

    @Override
    public void onOperateCheck(String id, boolean isCheck) {
        for (ICameraFunc item : mAllFuncList) {
            // Besides an exact match, an id that starts with a function's id also matches; for
            // example "abc_2" goes to a function whose id is "abc". The first match in list order
            // wins.
            if (item.getId().equals(id) || id.startsWith(item.getId())) {
                item.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isCheck, mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateClick(String id) {
        // Click and switch use only an exact id match, unlike the prefix match in onOperateCheck.
        for (ICameraFunc item : mAllFuncList) {
            if (item.getId().equals(id)) {
                item.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
                break;
            }
        }
    }

    @Override
    public void onOperateSwitch(String id, boolean isOpen) {
        for (ICameraFunc item : mAllFuncList) {
            if (item.getId().equals(id)) {
                item.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen, mHandler);
                break;
            }
        }
    }


    @Override
    public void requestSDFormatPercent() {
        if (mMQTTCamera != null) {
            // Only asks the camera for the format status; nothing is returned here.
            mMQTTCamera.requestFormatStatus();
        }

    }

    @Override
    public void requestSDStorage() {
        if (mMQTTCamera != null) {
            mMQTTCamera.requestSDStorage();
        }
    }


}
