/*
 * Shows the SD card recording mode as a click-through row whose value text is the localized name
 * of the camera's current record mode. On click it sends message 118 to the handler. Two label
 * strings and two RecordMode values are kept in parallel arrays and matched by index. When the
 * camera has a recording switch, isSupport also requires that switch to be on.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncRecordModel extends DevFunc {
    /**
     * May be null, in which case isSupport returns false.
     */
    private ITuyaMqttCameraDeviceManager mISyteNoCamera;

    public FuncRecordModel(int id, ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(id);
        this.mISyteNoCamera = mISyteNoCamera;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Index 0 is the continuous label and index 1 is the event label, matching the order in
        // recordModes.
        String[] recordModelList = new String[]{context.getString(R.string.ipc_sdcard_record_mode_ctns),
                context.getString(R.string.ipc_sdcard_record_mode_event)};
        RecordMode[] recordModes = new RecordMode[]{
                RecordMode.CONTINUOUS_RECORD,
                RecordMode.EVENT,
        };
        // The cast needs a String or null. Any other type throws ClassCastException.
        String dpValue = (String) mISyteNoCamera.getRecordModelValue();
        String describe = "";
        // The scan runs from the end. Example: a value equal to RecordMode.EVENT's DP value
        // matches at i=1 and picks the event label. No match, including null, leaves describe
        // empty.
        for (int i = recordModes.length - 1; i >= 0; i--) {
            if (recordModes[i].getDpValue().equals(dpValue)) {
                describe = recordModelList[i];
                break;
            }
        }
        list.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(R.string.ipc_sdcard_record_mode_settings), describe, NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Every operation sends 118, whatever the key, type or isChecked.
        handler.sendEmptyMessage(118);
    }

    @Override
    public String getId() {
        // Overrides getId, so the row key is this fixed string.
        return "FuncRecordModel";
    }

    @Override
    public boolean isSupport() {
        if (mISyteNoCamera == null) {
            return false;
        }
        boolean result = false;
        // With a recording switch, the row appears only while recording is switched on and the
        // record mode is supported. Without a switch, record-mode support alone decides.
        if (mISyteNoCamera.isSupportSdCardRecordSwitch()) {
            result = mISyteNoCamera.isSDCardRecordSwitch() && mISyteNoCamera.isSupportRecordModel();
        } else {
            result = mISyteNoCamera.isSupportRecordModel();
        }
        return result;
    }

    @Override
    public int getNameResId() {
        return 0;
    }


}
