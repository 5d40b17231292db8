/*
 * Lists each PIR mode the camera reports as a checkable row and passes the user's choice to the
 * handler as an integer. getDisplayableItemClassType keys every row as getId() followed by the raw
 * mode value. onOperate reverses this by stripping that prefix, so the two methods must use the
 * same key format. Rows whose value equals getPIR() are shown checked.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncPIRChoose extends DpFunc {
    private static final String TAG = "FuncPIRChoose";

    public FuncPIRChoose(ITuyaMqttCameraDeviceManager camera) {
        super(camera);
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    Object getCurrentValue() {
        // This entry has no single value or description, because each mode row gets its own label
        // below.
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        // getPIRModeRange must return a non-null list. An empty list produces no rows.
        List<String> range = mISyteNoCamera.getPIRModeRange();
        for (int i = 0; i < range.size(); i++) {
            String mode = "";
            if (PIRMode.CLOSE.getDpValue().equals(range.get(i))) {
                mode = context.getString(R.string.ipc_settings_status_off);
            } else if (PIRMode.LOW.getDpValue().equals(range.get(i))) {
                mode = context.getString(R.string.ipc_settings_status_low);
            } else if (PIRMode.MID.getDpValue().equals(range.get(i))) {
                mode = context.getString(R.string.ipc_settings_status_mid);
            } else if (PIRMode.HIGH.getDpValue().equals(range.get(i))) {
                mode = context.getString(R.string.ipc_settings_status_high);
            } else if (PIRMode.OPEN.getDpValue().equals(range.get(i))) {
                mode = context.getString(R.string.ipc_settings_status_on);
            } else {
                // A value that matches none of the five PIRMode entries gets the literal label
                // "None".
                mode = "None";
            }
            // Example: mode value "2" gives the key "FuncPIRChoose2". The row is checked only if
            // "2" equals getPIR(), and if getPIR() matches no entry, no row is checked.
            list.add(DelegateUtil.generateCheckItem(getId() + range.get(i), mode, NormaItem.LOCATE.MIDDLE, range.get(i).equals(mISyteNoCamera.getPIR())));
        }

        return list;
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // The prefix "FuncPIRChoose" is 13 characters long, so "FuncPIRChoose2" yields "2". type
        // and isChecked are ignored.
        String mode = key.substring(getId().length(), key.length());
        Message msg = new Message();
        msg.what = 1000;
        // The remaining text must parse as an int, or parseInt throws NumberFormatException.
        msg.obj = Integer.parseInt(mode);
        handler.sendMessage(msg);
    }

    @Override
    public boolean isSupport() {
        // Returns false for a null camera before asking about PIR support.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportPIR();
    }
}
