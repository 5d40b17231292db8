/*
 * Shows an automation section title followed by a single trigger-siren switch row. The switch
 * starts from isTriggerSireOpen, and flipping it calls enableTriggerSire with the new value
 * through the inherited mISyteNoCamera.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncTriggerSirenSwitch extends DpFunc{

    public FuncTriggerSirenSwitch(ITuyaMqttCameraDeviceManager cameraInstance) {
        super(cameraInstance);
    }

    @Override
    public String getId() {
        return "FuncTriggerSirenSwitch";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_trigger_siren;
    }

    @Override
    public boolean isSupport() {
        // A null camera makes this return false instead of throwing, which hides the entry.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportTriggerSiren();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operType, boolean value, Handler handler) {
        mISyteNoCamera.enableTriggerSire(value);
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mCamerasetting_UIList = new ArrayList<>();
        // Index 0 on the empty list simply appends; the title item has an empty id and the
        // ipc_settings_auto text, and the switch row follows it.
        mCamerasetting_UIList.add(0, DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_settings_auto)));
        // The row label comes from getDescribe, which resolves the same resource that getNameResId
        // returns.
        mCamerasetting_UIList.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context), NormaItem.LOCATE.SINGLE, mISyteNoCamera.isTriggerSireOpen()));
        return mCamerasetting_UIList;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(R.string.ipc_settings_trigger_siren);
    }
}
