/*
 * Represents the access point mode settings entry, whose visibility comes from a flag given at
 * construction rather than a camera query. setSupport can change that flag later, and isSupport
 * reads it on each call. Row building is left to DevFunc.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.List;

public class FuncCameraAP extends DevFunc {

    /**
     * Current visibility flag; read by isSupport and written by the constructor and setSupport.
     */
    private boolean isSupportAP;

    public FuncCameraAP(int msgWhat, boolean isSupportAP) {
        super(msgWhat);
        this.isSupportAP = isSupportAP;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ap_mode;
    }

    @Override
    public boolean isSupport() {
        return isSupportAP;
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Delegates entirely to DevFunc, so the row's shape is whatever the parent builds.
        return super.getDisplayableItemClassType(context);
    }

    @Override
    public String dynamicTypeName() {
        return "CameraSetting_apModeItem";
    }

    /**
     * Changes visibility after construction; callers must rebuild the list for the change to show.
     */
    public void setSupport(boolean support) {
        isSupportAP = support;
    }
}
