/*
 * Shows the camera's SD card recording on/off setting as one switch row, followed by a spacer. The
 * switch state is read from the device manager each time the list is built, and each toggle sends
 * the new boolean back through the same manager. Whether the row is supported is decided by the
 * manager's capability check.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncSDCardRecordSwitch extends DpFunc {
    public FuncSDCardRecordSwitch(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    public String getDescribe(Context mContext) {
        return mContext.getString(R.string.ipc_sdcard_record_switch);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> func = new ArrayList<>();
        // The switch state comes straight from the manager here, not from getCurrentValue, which
        // only returns an empty string.
        func.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, mISyteNoCamera.isSDCardRecordSwitch()));
        func.add(new SpaceItem());
        return func;
    }


    @Override
    public boolean isSupport() {
        if (mISyteNoCamera != null) {
            return mISyteNoCamera.isSupportSdCardRecordSwitch();
        }
        return false;
    }


    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public String getId() {
        return "FuncSDCardRecordSwitch";
    }

    /**
     * Only the boolean value matters; the id, operation type and handler are ignored.
     */
    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        //开启或关闭录像
        mISyteNoCamera.enableSDCardRecordSwitch(value);
    }

    /**
     * Returns 0, so this row's label comes from getDescribe rather than a name resource.
     */
    @Override
    public int getNameResId() {
        return 0;
    }
}
