/*
 * Builds one check row per anti-flicker mode in the camera's range, with the current mode checked.
 * Each row id is this entry's id followed by the mode value. onOperate strips that prefix, parses
 * the rest as an integer and sends it to the handler as message 1000. The description and
 * current-value hooks are unused and return null.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择防闪烁选项值
 *
 */
public class FuncAntiFlickerChoose extends DpFunc {

    private static final String TAG = "FuncAntiFlickerChoose";

    public FuncAntiFlickerChoose(ITuyaMqttCameraDeviceManager iTuyaCamera) {
        super(iTuyaCamera);
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> arrayList = new ArrayList<>();
        // The range comes from the camera; an empty list yields no rows.
        List<String> rangeList = mISyteNoCamera.getAntiFlickerModeRange();
        for (int i = 0; i < rangeList.size(); i++) {
            // Values other than the three known modes keep this fallback label.
            String title = "None";
            String value = rangeList.get(i);

            if (AntiFlickerMode.CLOSE.getDpValue().equals(value)) {
                title = context.getString(R.string.ipc_settings_status_off);
            } else if (AntiFlickerMode.HZ50.getDpValue().equals(value)) {
                title = context.getString(R.string.ipc_settings_anti_flicker_50hz);
            } else if (AntiFlickerMode.HZ60.getDpValue().equals(value)) {
                title = context.getString(R.string.ipc_settings_anti_flicker_60hz);
            }


            // A row is checked when its range string equals String.valueOf of the camera's current
            // anti-flicker value.
            arrayList.add(DelegateUtil.generateCheckItem(getId() + rangeList.get(i), title, NormaItem.LOCATE.MIDDLE,
                    rangeList.get(i).equals(String.valueOf(mISyteNoCamera.getAntiFlicker()))));
        }
        return arrayList;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public int getNameResId() {
        // Returns 0, since the rows use per-mode titles instead of one name.
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportAntiFlicker();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operate_type, boolean isChecked, Handler handler) {
        // the item id is this function's id followed by the selected mode value
        String restorationId = id.substring(getId().length(), id.length());
        // For id "FuncAntiFlickerChoose2", the text after the 21-character prefix is "2" and is
        // sent as Integer 2. A non-numeric suffix makes parseInt throw NumberFormatException.
        Message msg = new Message();
        // This code is fixed here, not passed in like the other entries' codes.
        msg.what = 1000;
        msg.obj = Integer.parseInt(restorationId);
        handler.sendMessage(msg);
    }
}
