/*
 * Shows the SD card recording mode as a title, one checkable row per mode and a trailing spacer,
 * and writes the chosen mode back to the camera. Row ids are getId() plus the RecordMode constant
 * name, which onOperate cuts back out to look up the mode.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.ICameraFunc;
import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncRecordModel extends DpFunc {
    public FuncRecordModel(ITuyaMqttCameraDeviceManager SyteNoCamera) {
        super(SyteNoCamera);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getRecordModelValue();
    }


    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_sdcard_record_mode_txt);
    }

    @Override
    public boolean isSupport() {
        // The setting is supported only when the camera supports record modes and also supports,
        // and has turned on, SD card recording. Every other case returns false, because the last
        // return is reached only when record modes are unsupported.
        if (null == mISyteNoCamera) {
            return false;
        }
        if (mISyteNoCamera.isSupportRecordModel()) {
            return mISyteNoCamera.isSupportSdCardRecordSwitch() && mISyteNoCamera.isSDCardRecordSwitch();
        }
        return mISyteNoCamera.isSupportRecordModel();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));

        String[] texts = {context.getString(R.string.ipc_sdcard_record_mode_ctns), context.getString(R.string.ipc_sdcard_record_mode_event)};
        RecordMode[] modes = {RecordMode.CONTINUOUS_RECORD, RecordMode.EVENT};
        NormaItem.LOCATE[] locates = {NormaItem.LOCATE.START, NormaItem.LOCATE.END};

        // The cast requires getRecordModelValue to return a String.
        String currentValue = (String) getCurrentValue();

        // The loop runs backwards, so the event row comes before the continuous row. A row is
        // checked when its DP value ends with the current value.
        for (int i = texts.length - 1; i >= 0; i--) {
            NormaItem item = DelegateUtil.generateCheckItem(getId() + modes[i].name(), texts[i], locates[i], modes[i].getDpValue().endsWith(currentValue));
            list.add(item);
        }
        list.add(new SpaceItem());
        return list;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck, Handler handler) {
        String mode = itemId.substring(getId().length(), itemId.length());

        // The suffix must name a RecordMode constant, or valueOf throws IllegalArgumentException.
        // The operation type and isCheck are ignored.
        mISyteNoCamera.setRecodeMode(RecordMode.valueOf(mode));
    }

    @Override
    public String getId() {
        return "FuncRecordModel";
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
