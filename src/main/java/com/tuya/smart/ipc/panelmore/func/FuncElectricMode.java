/*
 * Shows the camera's power source as a read-only settings row followed by a blank spacer. The
 * value from the camera manager is read as an integer and mapped to a battery label or a wired
 * label. onOperate is empty, so the row only displays.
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
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncElectricMode extends DpFunc {
    public FuncElectricMode(ITuyaMqttCameraDeviceManager iCameraP2P) {
        super(iCameraP2P);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getElectricModeValue();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        String string = null;
        // The value is turned into text and then parsed as an int, so a number or a numeric string
        // both work; for example, Integer 1 becomes "1" and then 1.
        int dpValue = Integer.parseInt(String.valueOf(mISyteNoCamera.getElectricModeValue()));
        // A value of 0 picks the battery label and 1 picks the wired label. Any other value leaves
        // the detail text null.
        if(dpValue == 0){
           string = context.getString(R.string.ipc_electric_power_source_batt);

        }else if(dpValue == 1){
            string = context.getString(R.string.ipc_electric_power_source_wire);
        }
        // The last flag is false here, unlike the other check-click rows in this package, which
        // pass true.
        list.add(DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), string, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false));
        // A SpaceItem after the row leaves a gap below it in the list.
        list.add(new SpaceItem());
        return list;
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
        // A null manager reports unsupported before any capability query is made.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportElectricMode();
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operType, boolean checkStatus, Handler handler) {

    }
}
