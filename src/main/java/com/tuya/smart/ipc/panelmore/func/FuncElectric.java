/*
 * Shows the battery level as a read-only row. A zero reading from getElectricValue is shown as
 * charging text; any other reading is shown as a percentage, formatted according to the device's
 * report-cap setting. onOperate does nothing, so the row is display only.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.Constants;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncElectric extends DpFunc {

    public FuncElectric(ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(syteNoCamera);
    }

    @Override
    public String getId() {
        // Uses the ELECTRIC action name as the id, matching the row to that notification action.
        return CameraNotifyModel.ACTION.ELECTRIC.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_electric_percentage;
    }

    @Override
    public boolean isSupport() {
        return (mISyteNoCamera != null && mISyteNoCamera.isSupportElectric());
    }

    @Override
    public void onOperate(String itemTag, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked,
                          Handler mHandler) {

    }


    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getElectricValue();
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // The cast unboxes, so getElectricValue must return a non-null Integer.
        int deviceElectric = (int) getCurrentValue();
        CheckClickItem checkClickItem;
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        // A reading of exactly 0 means the battery is charging, and no percentage is shown.
        if (deviceElectric == 0) {
            //正在对电池进行充电
            checkClickItem = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), context.getString(R.string.ipc_electric_power_charging), NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false);
        } else {
            // Stays 0 unless the device supports the report cap and reports it as an Integer. A
            // non-Integer value is ignored.
            int electricReportCap = 0;
            if (mISyteNoCamera.isSupportElectricReportCap()) {
                if (mISyteNoCamera.getElectricReportCap() instanceof Integer) {
                    electricReportCap = (int) mISyteNoCamera.getElectricReportCap();
                }
            }
            String electric;
            // Any cap other than 1 passes the reading through Constants.displayElectircValue. A
            // cap of 1 prints the raw reading, so 57 becomes "57%".
            if (electricReportCap != 1) {
                electric = Constants.displayElectircValue(deviceElectric) + "%";
            } else {
                electric = deviceElectric + "%";
            }
            checkClickItem = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), electric, NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false);

        }
        convertCheckClickItems.add(checkClickItem);
        return convertCheckClickItems;
    }

}
