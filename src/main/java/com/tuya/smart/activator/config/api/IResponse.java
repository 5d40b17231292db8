package com.tuya.smart.activator.config.api;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * The answer of an activation or discovery started through TuyaDeviceActivatorManager: the run
 * ended, and (for a discovery) each device found on the way.
 */
public interface IResponse {
    void onResponse();

    default void onDeviceFound(String uuid, DeviceBean deviceBean) {
    }
}
