package com.tuya.smart.camera.rctpackage.caller.api;

import com.tuya.smart.api.service.MicroService;

/** The camera panels' service (a bundle's service API): whether a device is a camera. */
public abstract class CameraRCTPackageCallerService extends MicroService {
    public abstract boolean isIPCCategory(String devId);
}
