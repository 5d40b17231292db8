/*
 * Lists the camera's night-vision modes as check items, ticks the one equal to the current
 * night-vision mode value, and forwards a tap to a Handler. Item ids are getId() plus the raw mode
 * value. onOperate strips the prefix and sends the remaining string, unparsed, as the object of
 * message 1088. Every item uses the MIDDLE position whatever its order.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightVisionMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncNightVisionModeChoose extends DpFunc {

    private static final String TAG = "FuncNightVisionModeChoose";

    public FuncNightVisionModeChoose(ITuyaMqttCameraDeviceManager mITuyaCameraDevice) {
        super(mITuyaCameraDevice);
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportNightVisionMode();
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        List<String> nightModeRange = mISyteNoCamera.getNightVisionModeRange();
        // A null range produces an empty list.
        if (nightModeRange != null) {
            // Declared outside the loop, so an entry matching none of AUTO, IR or COLOR keeps the
            // previous entry's title, or "" if it is the first.
            String title = "";
            for (int i = 0; i < nightModeRange.size(); i++) {
                String value = nightModeRange.get(i);
                if (NightVisionMode.AUTO.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_settings_nightvision_auto);
                } else if (NightVisionMode.IR.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_settings_nightvision_ir);
                } else if (NightVisionMode.COLOR.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_settings_nightvision_color);
                }
                // Compared with equals on the range entry, so a null current value leaves every
                // item unchecked.
                boolean isChecked = nightModeRange.get(i).equals(mISyteNoCamera.getNightVisionModeValue());
                NormaItem item = DelegateUtil.generateCheckItem(getId() + nightModeRange.get(i), title, NormaItem.LOCATE.MIDDLE, isChecked);
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean value, Handler handler) {
        // For example, "FuncNightVisionModeChoose" plus a value loses its 25-character prefix,
        // leaving the value string exactly as it appeared in the range.
        String keyValue = id.substring(getId().length());

        Message message = new Message();
        message.what = 1088;
        message.obj = keyValue;
        handler.sendMessage(message);
    }
}
