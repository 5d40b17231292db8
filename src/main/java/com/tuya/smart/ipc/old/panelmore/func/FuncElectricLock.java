/*
 * Exposes the battery lock as a switch row whose state is read from the device manager, and writes
 * any operation straight back through enableElectricLock. The id is the ELECTRIC_LOCK action name,
 * held in a static constant.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncElectricLock extends DpFunc {

    public FuncElectricLock(ITuyaMqttCameraDeviceManager iSyteNoCamera) {
        super(iSyteNoCamera);
    }


    @Override
    public String getId() {
        return FuncElectricLock.ID;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_batterylock;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportElectricLock();
    }


    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isChecked, Handler listener) {
        // Neither the id nor the operate type is checked, unlike in FuncMirror, so any operation
        // routed here sets the lock to isChecked.
        mISyteNoCamera.enableElectricLock(isChecked);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem item = DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE,
                mISyteNoCamera.isElectricLock());
        list.add(item);
        return list;
    }

    @Override
    public String getDescribe(Context context) {
        // Returns empty text; the label is set on the switch row itself.
        return "";
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isElectricLock();
    }

    /**
     * Static fields are initialised when the class loads, so ID is set before any getId call even
     * though it is declared last.
     */
    private static final String ID = CameraNotifyModel.ACTION.ELECTRIC_LOCK.name();
}
