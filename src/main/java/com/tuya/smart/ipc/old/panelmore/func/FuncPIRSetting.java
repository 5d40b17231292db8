/*
 * Adds one row for PIR settings, whose secondary text names the current PIR level. The level from
 * getPIR is turned into text and matched against each PIRMode's DP value, which picks a label from
 * a parallel array of string resources.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncPIRSetting extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncPIRSetting(int order, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(order);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem item;

        String description = null;
        // The two arrays are parallel: index i of textFuncArray labels pirModeArray[i], so they
        // must stay the same length and order.
        int[] textFuncArray = {R.string.ipc_settings_status_high, R.string.ipc_settings_status_mid, R.string.ipc_settings_status_low, R.string.ipc_settings_status_off};
        PIRMode[] pirModeArray = {PIRMode.HIGH, PIRMode.MID, PIRMode.LOW, PIRMode.CLOSE};
        String str = String.valueOf(mTuyaCamera.getPIR());
        // The scan runs from CLOSE back to HIGH and stops at the first DP value that ends with the
        // current level. If nothing matches, description stays null and the row is built with a
        // null status.
        for (int i = pirModeArray.length - 1; i >= 0; i--) {
            if (pirModeArray[i].getDpValue().endsWith(str)) {
                description = context.getString(textFuncArray[i]);
                break;
            }
        }

        item = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId())
                , description
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(item);
        return list;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pir_switch;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportPIR();
    }
}
