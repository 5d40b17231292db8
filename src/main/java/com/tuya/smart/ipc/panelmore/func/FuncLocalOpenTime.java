/*
 * Provides one settings row for the camera's local open-time setting. Tapping it does nothing here
 * except pass a message code to the caller's handler. getDisplayableItemClassType builds a single
 * check-click row with the title from getNameResId and the key "FuncLocalOpenTime" from getId.
 * onOperate ignores path, type and check state and posts the code given at construction, so the
 * handler decides what happens next.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description:摄像机开启时间设置跳转
 */

public class FuncLocalOpenTime extends DpFunc {
    /**
     * Message code posted to the handler on every operation on this row. It is set once in the
     * constructor and never changed.
     */
    private int mMsgWhat;

    public FuncLocalOpenTime(int what, ITuyaMqttCameraDeviceManager cameraDeviceManager) {
        super(cameraDeviceManager);
        mMsgWhat = what;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem
                .LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return itemList;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingMonitor_monitorLocalOpenTimeItem";
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_alarm_timer_settings;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public boolean isSupport() {
        // The row appears only when the camera object exists, all-time-open is supported, and
        // motion or sound detection is supported. FuncMotionMonitorOpenTime requires all-time-open
        // to be unsupported, so for the same support answers the two rows are never shown
        // together.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportMotionMonitorAllTimeOpen() && (mISyteNoCamera
                .isSupportMotionMonitor() || mISyteNoCamera.isSupportSoundCheck());
    }

    @Override
    public void onOperate(String path, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // The handler must be non-null, since every operation posts to it with no check.
        handler.sendEmptyMessage(mMsgWhat);
    }

    @Override
    public String getId() {
        return "FuncLocalOpenTime";
    }
}
