/*
 * Builds the settings entry that groups motion and sound detection options. Its int id passes
 * through the constructor to DevFunc, and the camera manager is kept for the support checks.
 * isSupport shows the entry when the manager reports any one of a series of detection-related
 * capabilities. getDisplayableItemClassType turns it into a single clickable row titled from the
 * feature-list string resource.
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

public class FuncBaseMotionMonitor extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncBaseMotionMonitor(int id, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(id);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_alarm_detected_feature_list;
    }

    @Override
    public boolean isSupport() {
        // With no camera manager there is nothing to query, so the entry is hidden instead of
        // throwing.
        if (mTuyaCamera == null) return false;
        // The terms are joined with short-circuit OR, so evaluation stops at the first true one.
        // For example, a camera that reports only siren triggering runs every check down to the
        // last and still shows the entry.
        return mTuyaCamera.isSupportMotionMonitor()
                || mTuyaCamera.isSupportMotionMonitorSensitivity()
                || mTuyaCamera.querySupportByDPCode("motion_area_switch")
                || mTuyaCamera.getPTZManager().querySupportByDPCode("motion_tracking")
                || mTuyaCamera.isSupportHumanFilter()
                || mTuyaCamera.isSupportPetFilter()
                || mTuyaCamera.isSupportObjectOutline()
                || mTuyaCamera.isSoundCheckOpen()
                || mTuyaCamera.isSupportSoundSensitivity()
                || mTuyaCamera.isSupportCRYSoundSwitch()
                || mTuyaCamera.isSupportMotionMonitorAllTimeOpen()
                || mTuyaCamera.isSupportMotionMonitorSeparation()
                || mTuyaCamera.isSupportTriggerSiren();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Builds one row keyed by getId() with the resolved title and an empty description, placed
        // in the MIDDLE position and with no check status.
        CheckClickItem item = DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );

        list.add(item);
        return list;
    }


    @Override
    public String dynamicTypeName() {
        // Fixed key this entry answers to when looked up by dynamic type name; changing it changes
        // that lookup.
        return "cameraSetting_detectCfgItem";
    }
}
