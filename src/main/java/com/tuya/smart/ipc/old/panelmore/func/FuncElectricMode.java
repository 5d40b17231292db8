/*
 * Shows the device's power source as a row with no action. The manager's mode value is turned into
 * a string and parsed as an integer. It is then mapped to the battery text for 0 or the wired text
 * for 1. getCurrentValue returns the raw mode value without that mapping.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncElectricMode extends DpFunc {

    public FuncElectricMode(ITuyaMqttCameraDeviceManager iSyteNoCamera) {
        super(iSyteNoCamera);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.ELECTRIC_MODE.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_power_source;
    }

    @Override
    public boolean isSupport() {
        // Uses the same support check as FuncElectricLowPowerTip.
        return mISyteNoCamera.isSupportElectricMode();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isChecked, Handler listener) {

    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Going through String.valueOf accepts either a number or numeric text; anything
        // non-numeric, including null, which becomes "null", makes parseInt throw
        // NumberFormatException.
        int electricMode = Integer.parseInt(String.valueOf(mISyteNoCamera.getElectricModeValue()));
        // Stays null for any mode other than 0 or 1, and that null is passed on as the row's value
        // text.
        String electricModeValue = null;
        if (electricMode == 0) {
            electricModeValue = context.getResources().getString(R.string.ipc_electric_power_source_batt);
        } else if (electricMode == 1) {
            electricModeValue = context.getResources().getString(R.string.ipc_electric_power_source_wire);
        }
        IDisplayableItem item = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), electricModeValue, NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, false);
        list.add(item);
        return list;
    }

    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getElectricModeValue();
    }
}
