/*
 * Lists the allowed motion-alarm intervals as a title row followed by one check row per option,
 * and writes the chosen option back to the camera. Each option row's id is getId followed by the
 * option text. onOperate recovers the option by removing that prefix from the path. The current
 * selection is marked by comparing each option's text with getCurrentValue.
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

@Deprecated
public class FuncMotionMonitorSeparation extends DpFunc {

    public FuncMotionMonitorSeparation(ITuyaMqttCameraDeviceManager cameraDeviceManager) {
        super(cameraDeviceManager);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getMotionMonitorSeparationValue();
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_time_interval);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        String minute = context.getString(R.string.ipc_motion_time_unit);
        String minutes = context.getString(R.string.ipc_motion_time_unit_mins);
        String unit;
        String describe;
        // Each option becomes text through String.valueOf. "1" takes the singular unit and every
        // other value the plural, so options 1 and 5 read as "1" plus ipc_motion_time_unit and "5"
        // plus ipc_motion_time_unit_mins.
        for (Object o : mISyteNoCamera.getMotionMonitorSeparationRangeList()) {
            String option = String.valueOf(o);
            if ("1".equals(option)) {
                unit = minute;
            } else {
                unit = minutes;
            }
            describe = option + unit;
            // The check mark needs getCurrentValue to equal the option string exactly. A current
            // value of Integer 5 never equals "5", so no row would be checked.
            itemList.add(DelegateUtil.generateCheckItem(getId() + option, describe,
                    NormaItem.LOCATE.MIDDLE, option.equals(getCurrentValue())));
        }
        return itemList;
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSeparation";
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    public void onOperate(String path, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // The path must start with getId(). For the path "FuncMotionMonitorSeparation10" the value
        // sent is "10". A path shorter than the id makes substring throw
        // StringIndexOutOfBoundsException.
        String value = path.substring(getId().length(), path.length());
        mISyteNoCamera.setMotionMonitorSeparation(value);
    }
}
