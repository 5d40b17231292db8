// Stand-in for the cloud SDK (not served): TimerTypeEnum, written from its callers.
package com.tuya.smart.home.sdk.constant;

public enum TimerTypeEnum {
    DEVICE, DEVICE_GROUP;
}
