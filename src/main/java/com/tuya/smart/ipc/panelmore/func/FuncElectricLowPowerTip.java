/*
 * Shows the camera's low power tip threshold as a read-only settings row, with the value from the
 * camera manager shown as a percentage. The row has no action, so the entry only reflects the
 * device value.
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
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncElectricLowPowerTip extends DpFunc {
    public FuncElectricLowPowerTip(ITuyaMqttCameraDeviceManager iCameraP2P) {
        super(iCameraP2P);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getElectricLowPowerTipValue();
    }

    @Override
    String getDescribe(Context context) {
        // The description doubles as the row title and comes from the name resource.
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The detail text is the raw value with "%" appended, so a value of 20 shows as "20%". The
        // row sits in the end locate slot.
        list.add(DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), mISyteNoCamera.getElectricLowPowerTipValue() + "%",  NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.ELECTRIC_LOW_POWER_TIP.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_lowpower_level;
    }

    @Override
    public boolean isSupport() {
        // The manager is checked for null first, so a missing manager reports unsupported instead
        // of throwing.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportElectricLowPowerTip();
    }

    /**
     * Does nothing, because the threshold is not changed from this row.
     */
    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operType, boolean checkStatus, Handler handler) {
    }
}
