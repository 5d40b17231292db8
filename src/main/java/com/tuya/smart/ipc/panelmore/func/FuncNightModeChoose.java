/*
 * Builds a checklist of night modes from the range the camera reports and marks the entry equal to
 * the current night-mode value; a tap becomes a Handler message. Each item's id is getId()
 * followed by the raw range value, and onOperate gets that value back by cutting off the prefix,
 * so both methods must keep the same id scheme. The selection is not published here; message 1000
 * carries the value as an Integer for the Handler to act on.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncNightModeChoose extends DpFunc {

    private static final String TAG = "FuncNightModeChoose";

    public FuncNightModeChoose(ITuyaMqttCameraDeviceManager mITuyaCameraDevice) {
        super(mITuyaCameraDevice);
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportNightMode();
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
        List<String> nightModeRange = mISyteNoCamera.getNightModeRange();
        // A null range yields an empty list, so nothing is shown.
        if (nightModeRange != null) {
            // Positions are taken by index: the first entry gets START, the second MIDDLE and the
            // third END.
            NormaItem.LOCATE[] locateList = {NormaItem.LOCATE.START, NormaItem.LOCATE.MIDDLE, NormaItem.LOCATE.END};
            for (int i = 0; i < nightModeRange.size(); i++) {
                // Reset for each entry, so a value matching none of the three modes gets an empty
                // title.
                String title = "";
                String value = nightModeRange.get(i);
                if (NightStatusMode.AUTO.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_basic_night_vision_auto);
                } else if (NightStatusMode.OPEN.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_basic_night_vision_on);
                } else if (NightStatusMode.CLOSE.getDpValue().equals(value)) {
                    title = context.getString(R.string.ipc_basic_night_vision_off);
                }
                boolean isChecked = nightModeRange.get(i).equals(mISyteNoCamera.getNightModeValue());
                NormaItem item = DelegateUtil.generateCheckItem(getId() + nightModeRange.get(i), title, locateList[i], isChecked);
                // Only the checked entry carries the not-synchronized flag for the
                // "basic_nightvision" DP.
                if (isChecked) {
                    item.setNotSynchronized(mISyteNoCamera.isNotDPSynchronized("basic_nightvision"));
                }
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
        // For example, id "FuncNightModeChoose2" loses its 19-character prefix and leaves "2".
        // parseInt needs the suffix to be a decimal integer.
        String keyValue = id.substring(getId().length(), id.length());

        Message message = new Message();
        message.what = 1000;
        message.obj = Integer.parseInt(keyValue);
        handler.sendMessage(message);
    }
}
