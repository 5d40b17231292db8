/*
 * Declares a battery/power menu entry that is shown only when a camera manager is present and
 * reports electric support. Its dynamicTypeName key ties it to dynamic settings configuration.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.camera.ui.R;

public class FuncDevElectric extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    public FuncDevElectric(ITuyaMqttCameraDeviceManager tuyaCamera,int menuId) {
        super(menuId);
        this.mTuyaCamera = tuyaCamera;
    }


    @Override
    public int getNameResId() {
        return R.string.ipc_electric_title;
    }

    /**
     * The null check lets the entry be built without a camera manager; in that case it is simply
     * unsupported.
     */
    @Override
    public boolean isSupport() {
        return (mTuyaCamera != null && mTuyaCamera.isSupportElectric());
    }


    @Override
    public String dynamicTypeName() {
        return "cameraSetting_powerCfgItem";
    }
}
