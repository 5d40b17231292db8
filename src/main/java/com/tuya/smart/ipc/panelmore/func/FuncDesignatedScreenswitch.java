/*
 * Drives the designated-screen (motion area) setting through the "motion_area_switch" and
 * "motion_area" DP codes. isSupport decides whether the rows appear. getDisplayableItemClassType
 * builds a switch, plus a settings entry while the switch is on. onOperate either posts a click
 * message or publishes the new switch value and reports the outcome as handler messages.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncDesignatedScreenswitch extends DpFunc {

    public FuncDesignatedScreenswitch(ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(syteNoCamera);
    }

    @Override
    public String getId() {
        return "FuncDesignatedScreenswitch";
    }

    /**
     * Returns 0 because this row takes its label from getDescribe rather than from a name
     * resource.
     */
    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_monitor_designated_screen_switch);
    }

    /**
     * Support starts from whether the device has the "motion_area_switch" DP. When motion linking
     * and motion monitoring are both supported, motion monitoring must also be open. Example: DP
     * present, both features supported, monitoring closed gives false.
     */
    @Override
    public boolean isSupport() {
        boolean isSupport = mISyteNoCamera.querySupportByDPCode("motion_area_switch");
        if (mISyteNoCamera.isSupportMotionLinked() && mISyteNoCamera.isSupportMotionMonitor()) {
            isSupport = mISyteNoCamera.isMotionMonitorOpen() && isSupport;
        }
        return isSupport;
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    /**
     * mHandler is final so the anonymous publish callback can post to it after the DP write
     * completes.
     */
    @Override
    public void onOperate(String itemTag, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, final Handler mHandler) {
        // A click on the settings entry only posts 1683. Every other operate type is treated as a
        // toggle and publishes isChecked to the device.
        if (ICameraFunc.OPERATE_TYPE.CLICK == operateType) {
            mHandler.sendEmptyMessage(1683);
        } else {
            mISyteNoCamera.publishDP("motion_area_switch", isChecked, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    // On success, 1677 and then 1679 are posted in that order; a failure posts
                    // 1680 instead. What each code triggers is left to the handler's owner.
                    mHandler.sendEmptyMessage(1677);
                    mHandler.sendEmptyMessage(1679);
                }

                @Override
                public void onPublishDpsFail(String dpId, String code) {
                    mHandler.sendEmptyMessage(1680);
                }
            });
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        // The switch is drawn checked only when the queried value is the Boolean.TRUE instance;
        // null or FALSE leave it unchecked.
        convertCheckClickItems.add(0,DelegateUtil.generateSwitchItem(getId(),getDescribe(context),NormaItem.LOCATE.MIDDLE, mISyteNoCamera.queryValueByDPCode("motion_area_switch",Boolean.class) == Boolean.TRUE));
        // The settings entry at index 1 appears only when both DP codes exist and the switch is
        // on. With the switch off, the list holds just the switch.
        if (mISyteNoCamera.querySupportByDPCode("motion_area_switch") && mISyteNoCamera.querySupportByDPCode("motion_area") && mISyteNoCamera.queryValueByDPCode("motion_area_switch",Boolean.class) == Boolean.TRUE) {
            convertCheckClickItems.add(1,DelegateUtil.generateCheckClickItem(getId(), context.getString(R.string.ipc_monitor_designated_screen_settings),context.getString(R.string.ipc_monitor_designated_screen_update_txt), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        }
        return convertCheckClickItems;
    }
}
