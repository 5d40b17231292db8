// Stand-in for the cloud SDK (not served): TimerDeviceTypeEnum, written from its callers.
package com.tuya.smart.android.device.enums;

public enum TimerDeviceTypeEnum {
    DEVICE, GROUP;
}
