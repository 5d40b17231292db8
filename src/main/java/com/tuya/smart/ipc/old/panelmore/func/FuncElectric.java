/*
 * Shows the battery level as one row with no action, whose value text depends on the raw reading
 * from the device manager. A raw 0 is shown as the charging text instead of a percentage. Any
 * other value goes through Constants.displayElectircValue before a % sign is added.
 * getCurrentValue returns the raw, unconverted reading.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncElectric extends DpFunc {

    public FuncElectric(ITuyaMqttCameraDeviceManager iSyteNoCamera) {
        super(iSyteNoCamera);
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.ELECTRIC.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_percentage;
    }

    @Override
    public boolean isSupport() {
        // True only when a manager exists and reports battery support; a null manager gives false
        // instead of throwing.
        return !(null == mISyteNoCamera || !mISyteNoCamera.isSupportElectric());
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isChecked, Handler listener) {
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem item;
        // Assumes the manager returns an Integer; a null reading would throw on unboxing.
        int electric = (Integer) mISyteNoCamera.getElectricValue();
        // Zero is shown as the charging state, not as an empty battery.
        if (electric == 0) {
            String describe = getDescribe(context);
            String chargingElectric = context.getResources().getString(R.string.ipc_electric_power_charging);
            item = DelegateUtil.generateCheckClickItem(getId(), describe, chargingElectric, NormaItem.LOCATE.START,
                    CheckClickItem.CHECK_STATUS.NONE, false);
        } else {
            String describe = getDescribe(context);
            // The displayed percentage is the converted value, so it can differ from what
            // getCurrentValue returns.
            electric = Constants.displayElectircValue(electric);
            item = DelegateUtil.generateCheckClickItem(getId(), describe, electric + "%", NormaItem.LOCATE.START,
                    CheckClickItem.CHECK_STATUS.NONE, false);
        }
        list.add(item);
        return list;
    }

    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getElectricValue();
    }
}
