/*
 * Drives the motion-detection schedule row. It shows one check-click row and routes each click or
 * check either to the camera's all-time flag or to a time-setting screen through the caller's
 * handler. onOperate splits by operation type, and both branches look for the ALL_TIME sub-action
 * name inside the path to tell which kind of row was touched. mCurTimePiece and
 * mIsCurrentAllTimeChecked start as an empty string and false.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncMotionMonitorOpenTime extends DpFunc {

    /**
     * Message code that asks the handler to open the time-setting screen.
     */
    private int mMsgWhat2TimeActivity;
    private String mCurTimePiece = "";
    private boolean mIsCurrentAllTimeChecked = false;

    public FuncMotionMonitorOpenTime(ITuyaMqttCameraDeviceManager cameraDeviceManager, int what) {
        super(cameraDeviceManager);
        mMsgWhat2TimeActivity = what;
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_alarm_timer_settings);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), "", NormaItem
                .LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return itemList;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingMonitor_monitorOpenTimeItem";
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorOpenTime";
    }

    @Override
    public boolean isSupport() {
        // Shown only when all-time-open is not supported, which is the reverse of
        // FuncLocalOpenTime's condition.
        return mISyteNoCamera != null && !mISyteNoCamera.isSupportMotionMonitorAllTimeOpen() && (mISyteNoCamera
                .isSupportMotionMonitor() || mISyteNoCamera.isSupportSoundCheck());
    }

    @Override
    public void onOperate(String path, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Any operation type other than CLICK or CHECK, such as SWITCH, passes through with no
        // effect.
        switch (type) {
            case CLICK:
                onClick(path, handler);
                break;
            case CHECK:
                onCheck(path, isChecked, handler);
                break;
        }
    }

    private void onCheck(String path, boolean isChecked, Handler handler) {
        if (path.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            mISyteNoCamera.setMotionMonitorAllTime(!isChecked);
        } else {
            // When no time piece is stored, turning the row on opens the time screen instead of
            // writing to the camera. Otherwise the checked state is written directly. For example,
            // with mCurTimePiece empty, checking sends the message, while unchecking calls
            // setMotionMonitorAllTime(false).
            if (TextUtils.isEmpty(mCurTimePiece) && isChecked) {
                handler.sendEmptyMessage(mMsgWhat2TimeActivity);
            } else {
                mISyteNoCamera.setMotionMonitorAllTime(isChecked);
            }
        }
    }

    private void onClick(String path, Handler handler) {
        if (path.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            // Toggles from the all-time state held in mIsCurrentAllTimeChecked. With that field's
            // starting value of false, this requests true.
            mISyteNoCamera.setMotionMonitorAllTime(!mIsCurrentAllTimeChecked);
        } else {
            // Unlike the check path, the click path always opens the time screen, and its message
            // also carries the current time piece.
            handler.sendMessage(MessageUtil.getMessage(mMsgWhat2TimeActivity, mCurTimePiece));
        }
    }
}
