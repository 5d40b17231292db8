package com.syteno.stencil.global.model;

import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.sdk.bean.DeviceBean;

/** The home's taste devices: the cloud's virtual devices, shown with their panels but sending to nothing. */
public class SyteNoTasteDevice {
    private static final SyteNoTasteDevice INSTANCE = new SyteNoTasteDevice();

    public static SyteNoTasteDevice getInstance() {
        return INSTANCE;
    }

    /** The device when it is a virtual one, else null. */
    public DeviceBean getDev(String devId) {
        DeviceBean device = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        return device != null && device.isVirtual() ? device : null;
    }
}
