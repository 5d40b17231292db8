/*
 * Shows the motion alarm interval choices as check rows below a spacer and publishes the chosen
 * interval to "motion_interval". Each option comes from the camera's separation range list and is
 * shown as the value plus a unit label. The value "1" takes the ipc_motion_time_unit label and
 * every other value takes the minutes label. Item ids append the raw value to the func id, so
 * onOperate recovers the exact string to publish. Publish results go to the handler as 1101 on
 * success and 1102 on failure.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测报警间隔
 * <br/>
 */
public class FuncChangeMotionAlarmInterval extends DpFunc {

    public FuncChangeMotionAlarmInterval(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
    }

    @Override
    public String getId() {
        return "FuncChangeMotionAlarmInterval";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_settings_tips);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The spacer comes first, so list position 0 is never an option row.
        list.add(new SpaceItem());
        String strs = context.getString(R.string.ipc_motion_time_unit);
        String strm = context.getString(R.string.ipc_motion_time_unit_mins);
        String type;
        for (Object str : mISyteNoCamera.getMotionMonitorSeparationRangeList()) {
            // String.valueOf turns numeric range entries into text, which becomes both the id
            // suffix and the published value.
            String val = String.valueOf(str);
            // For example, "1" is shown with the ipc_motion_time_unit label and "5" with the
            // ipc_motion_time_unit_mins label.
            type = (("1".equals(val)) ? strs : strm);
            // String.equals is true only when the current value is itself an equal String; a
            // current value of another type leaves every row unchecked.
            list.add(DelegateUtil.generateCheckItem(getId() + val, val + type, NormaItem.LOCATE.MIDDLE, val.equals(getCurrentValue())));
        }
        return list;
    }

    @Override
    public boolean isSupport() {
        // Support comes from the camera's motion-separation flag alone.
        return mISyteNoCamera.isSupportMotionMonitorSeparation();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // For example, "FuncChangeMotionAlarmInterval5" yields "5", which is published as is.
        String valueDpModel = id.substring(getId().length(), id.length());
        // Without a camera, nothing is published and the handler gets no message.
        if (null != mISyteNoCamera) {
            mISyteNoCamera.publishDP("motion_interval", valueDpModel, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(1101);
                }

                @Override
                public void onPublishDpsFail(String errorCode, String errorMsg) {
                    handler.sendEmptyMessage(1102);
                }
            });
        }
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getMotionMonitorSeparationValue();
    }
}
