/*
 * Exposes the camera's record-on-motion setting as a switch row followed by an explanation row,
 * and writes every operation straight to the camera. The switch row's id is the MOTION_MONITOR
 * action name held in ID. Its state is read from the camera when the list is built.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:移动侦测录制
 */

public class FuncMotionMonitorRecord extends DpFunc {

    /**
     * Computed once when the class loads and returned by getId.
     */
    private static final String ID = CameraNotifyModel.ACTION.MOTION_MONITOR.name();

    public FuncMotionMonitorRecord(ITuyaMqttCameraDeviceManager cameraDeviceManager) {
        super(cameraDeviceManager);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isMotionMonitorRecordOpen();
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_sdcard_motion_record);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();

        itemList.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.MIDDLE,
                mISyteNoCamera.isMotionMonitorRecordOpen()));

        // The explanation row has an empty id, so it does not share the switch row's id.
        itemList.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_sdcard_motion_record_text)));
        return itemList;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportMotionMonitorRecord();
    }

    @Override
    public void onOperate(String path, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Path and operation type are not checked. Any operation forwards isChecked, so any
        // operation reported with isChecked false turns motion recording off.
        mISyteNoCamera.enableMovementCheckRecord(isChecked);
    }
}
