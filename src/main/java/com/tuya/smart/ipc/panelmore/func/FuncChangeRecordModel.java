/*
 * Shows continuous and event recording as two check rows and applies the chosen mode through
 * setRecodeMode. The names, modes and locate arrays are index-aligned. The loop runs from index 1
 * down to 0, so the event row comes first. A row is checked when its dp value ends with the
 * camera's current record mode value. Item ids embed the RecordMode name so onOperate can rebuild
 * the enum.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更改录像模式
 * <br/>
 */
public class FuncChangeRecordModel extends DpFunc {

    public FuncChangeRecordModel(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
    }

    @Override
    public String getId() {
        return "FuncRecordModel";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_sdcard_record_mode_txt);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        String[] names = new String[]{context.getString(R.string.ipc_sdcard_record_mode_ctns), context.getString(R.string.ipc_sdcard_record_mode_event)};

        RecordMode[] modes = new RecordMode[]{RecordMode.CONTINUOUS_RECORD, RecordMode.EVENT};
        // Each locate entry follows the mode index and not the row's place in the list.
        NormaItem.LOCATE[] locate_ = new NormaItem.LOCATE[]{NormaItem.LOCATE.START, NormaItem.LOCATE.END
        };
        // The record mode value is cast to String for the endsWith match below.
        String currentModel = (String) getCurrentValue();
        // The fixed bounds 1 down to 0 match the two-entry arrays; a third mode needs a change to
        // these bounds too.
        for (int index = 1; index >= 0; index--) {
            list.add(DelegateUtil.generateCheckItem(getId() + modes[index].name(), names[index],locate_[index], modes[index].getDpValue().endsWith(currentModel)));
        }
        return list;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportRecordModel();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // For example, "FuncRecordModelEVENT" yields "EVENT", which maps to RecordMode.EVENT.
        String modelStr = id.substring(getId().length(), id.length());
        mISyteNoCamera.setRecodeMode(RecordMode.valueOf(modelStr));
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getRecordModelValue();
    }
}
