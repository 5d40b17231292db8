/*
 * Shows a pet-detection on/off switch that reflects isPetFilterOpen(), and passes every toggle
 * straight to enablePetFilterSwitch. isSupport requires pet filtering. On cameras that support
 * both motion linking and a motion monitor switch, it also requires the motion monitor to be open.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncPetFliter extends DpFunc {

    public FuncPetFliter(ITuyaMqttCameraDeviceManager camera) {
        super(camera);
    }

    @Override
    public String getId() {
        return "FuncPetFliter";
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_pet_detection;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The state is read when the list is built, so the switch shows what the camera reports at
        // that moment.
        boolean isOpen = mISyteNoCamera.isPetFilterOpen();
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateSwitchItem(getId(),
                context.getString(getNameResId()),
                NormaItem.LOCATE.MIDDLE, isOpen));
        return itemList;
    }

    @Override
    public void onOperate(String alias, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Every operation sets the filter to isChecked, whatever its alias or type, and no handler
        // message is sent.
        mISyteNoCamera.enablePetFilterSwitch(isChecked);
    }

    @Override
    public boolean isSupport() {
        boolean result = false;
    /*
    1、支持动检    mISyteNoCamera.isSupportMotionLinked()
    2、支持动检监控开关  mISyteNoCamera.isSupportMotionMonitor()
    3、动检监控开关打开 mISyteNoCamera.isMotionMonitorOpen()
    4、支持宠物过滤支持 mISyteNoCamera.isSupportPetFilter()
     */
        if (mISyteNoCamera.isSupportMotionLinked() && mISyteNoCamera.isSupportMotionMonitor()) {
            if (mISyteNoCamera.isMotionMonitorOpen() && mISyteNoCamera.isSupportPetFilter()) {
                result = true;
            }
        } else {
            if (mISyteNoCamera.isSupportPetFilter()) {
                result = true;
            }
        }
        return result;
    }
}
