/*
 * Adds the deprecated detection-settings entry as one clickable row with no check mark and an
 * empty subtitle. Support depends only on the device manager's motion-monitor time-piece
 * capability. The class defines no onOperate of its own, so a tap is handled by DevFunc.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 侦测设置
 */
@Deprecated
public class FuncOldBaseMotionMonitor extends DevFunc {

    /**
     * Device manager given at construction; it answers the support query.
     */
    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncOldBaseMotionMonitor(int position, ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(position);
        this.mTuyaCamera = mTuyaCamera;
    }

    @Override
    public String getId() {
        return "FuncOldBaseMotionMonitor";
    }

    @Override
    public boolean isSupport() {
        // There is no null check here, so the manager passed in must be non-null before support is
        // queried.
        return mTuyaCamera.isSupportMotionMonitorTimePiece();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_motion_settings;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }
}
