/*
 * Settings entry for the alarm interval. It renders one clickable row with no description, and any
 * operation on it posts an empty message to the caller's handler, using the code given at
 * construction. It appears only when the camera supports separating motion monitoring.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警间隔
 *
 */
public class FuncAlarmInterVal extends DpFunc {
    /**
     * Message code sent to the handler on any operation, chosen by whoever builds this entry.
     */
    private int mMsgWhat;

    public FuncAlarmInterVal(int msgWhat, ITuyaMqttCameraDeviceManager iTuyaCamera) {
        super(iTuyaCamera);
        mMsgWhat = msgWhat;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> data = new ArrayList<>();
        // No description text and no check state, so the row is only a click target.
        CheckClickItem checkItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        data.add(checkItem);
        return data;
    }

    public int getNameResId() {
        return R.string.ipc_settings_alarm_interval;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public String getId() {
        // Fixed id used for the row built above.
        return "FuncAlarmInterVal";
    }

    @Override
    public boolean isSupport() {
        // A null manager hides the entry instead of throwing.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operate_type, boolean isChecked, Handler handler) {
        // Sent for every operation type, not only clicks, unlike the anti-flicker and work-mode
        // entries.
        handler.sendEmptyMessage(mMsgWhat);
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingMonitor_alarmIntervalItem";
    }
}
