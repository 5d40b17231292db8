/*
 * Lists the motion-detection interval choices reported by the camera, each as a checkable row
 * under a title, and writes the chosen interval back. Row ids are getId() plus the value as text,
 * and onOperate takes the text after that prefix as the interval to send.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.ICameraFunc;
import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncMotionMonitorSeparation extends DpFunc {
    public FuncMotionMonitorSeparation(ITuyaMqttCameraDeviceManager SyteNoCamera) {
        super(SyteNoCamera);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getMotionMonitorSeparationValue();
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_time_interval);
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));

        String sec = context.getString(R.string.ipc_motion_time_unit);
        String min = context.getString(R.string.ipc_motion_time_unit_mins);

        // A value of "1" gets the seconds unit and every other value gets the minutes unit, so 1
        // reads as "1" plus sec and 5 as "5" plus min. A row is checked only when getCurrentValue
        // returns a String equal to its text.
        for (Object value :  mISyteNoCamera.getMotionMonitorSeparationRangeList()) {
            String str = String.valueOf(value);
            NormaItem item = DelegateUtil.generateCheckItem(getId() + str, str + ("1".equals(str) ? sec : min), NormaItem.LOCATE.MIDDLE, str.equals(getCurrentValue()));
            list.add(item);
        }

        return list;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck, Handler handler) {
        // The whole suffix is passed to the camera unchanged; the operation type and isCheck are
        // ignored.
        String interval = itemId.substring(getId().length(), itemId.length());

        mISyteNoCamera.setMotionMonitorSeparation(interval);
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSeparation";
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
