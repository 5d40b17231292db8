/*
 * Shows the low-battery warning threshold as one row whose value is the manager's number followed
 * by a % sign. It is supported whenever the device supports an electric mode, the same check
 * FuncElectricMode uses. onOperate is empty, so this class itself takes no action on a tap.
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

public class FuncElectricLowPowerTip extends DpFunc {

    public FuncElectricLowPowerTip(ITuyaMqttCameraDeviceManager iSyteNoCamera) {
        super(iSyteNoCamera);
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
        return mISyteNoCamera.isSupportElectricMode();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isChecked, Handler listener) {


    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {

        List<IDisplayableItem> list = new ArrayList<>();

        // The value is appended as it is, with no conversion like the battery row's, so 20 shows
        // as "20%"; the row is placed at END and passes true as the last flag, unlike the battery
        // and power-source rows.
        IDisplayableItem item = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), mISyteNoCamera.getElectricLowPowerTipValue() + "%", NormaItem.LOCATE.END,
                CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(item);
        return list;
    }

    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        // Returns the same unconverted value that the row displays.
        return mISyteNoCamera.getElectricLowPowerTipValue();
    }
}
