/*
 * Shows the "onvif_switch" data point as one on/off switch, placed after a spacer, and sends the
 * user's toggle back to the device. Rendering reads the current value through the inherited
 * mISyteNoCamera. onOperate either publishes the new value or only posts handler messages, which
 * happens when the user turns the switch on while "onvif_pw_changed" reads false. isSupport always
 * returns true.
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

public class FuncOnvifSwitch extends DpFunc {

    public FuncOnvifSwitch(ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(mTuyaCamera);
    }

    @Override
    public String getId() {
        return "FuncOnvifSwitch";
    }

    @Override
    Object getCurrentValue() {
        // Returns an empty string because the switch state is read straight from the data point in
        // getDisplayableItemClassType.
        return "";
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.ipc_settings_onvif_switch);
    }

    @Override
    public int getNameResId() {
        // Zero means no name resource, so the switch label comes from getDescribe instead.
        return 0;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        list.add(new SpaceItem());
        list.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                (Boolean.TRUE.equals(mISyteNoCamera.queryValueByDPCode("onvif_switch", Boolean.class)))));
        return list;
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Any other operation type, such as a click, is ignored.
        if (type == ICameraFunc.OPERATE_TYPE.SWITCH) {
            // Only a reported false blocks the publish, and a null "onvif_pw_changed" goes on to
            // publish. Example: isChecked true with the flag false posts messages 2 and 1, while
            // isChecked false always publishes false.
            if (isChecked && Boolean.FALSE.equals(mISyteNoCamera.queryValueByDPCode("onvif_pw_changed", Boolean.class))) {
                // switching onvif on while the password has not been changed yet
                handler.sendEmptyMessage(2);
                // Message 2 goes first, then 1, and the data point is not written on this path.
                handler.sendEmptyMessage(1);
            } else {
                mISyteNoCamera.publishDP("onvif_switch", isChecked, new IPublishDpsCallback() {
                    @Override
                    public void onPublishDpsSuccess() {
                        // Message 1 is posted only after the device confirms the publish. A failed
                        // publish posts nothing.
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onPublishDpsFail(String s, String s1) {
                    }
                });
            }
        }
    }

    @Override
    public boolean isSupport() {
        return true;
    }
}
