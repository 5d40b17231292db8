package com.tuya.smart.activator.auto.ui.discover.event;

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;

/** Subscriber of the devices that automatic discovery finds (DeviceScanSender.sendConfigProcess). */
public interface DeviceScanEvent {
    void onEvent(TyDiscoverDeviceData scanFindBean);
}
