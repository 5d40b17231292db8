package com.tuya.smart.activator.bluescan.api.bean;

/** Where a found device stands on the scan page: to add, being added, added, failed, to retry. */
public enum TyDeviceStateEnum {
    DEVICE_ADD_STATE,
    DEVICE_PROCESS_STATE,
    DEVICE_COMPLETE_STATE,
    DEVICE_FAIL_STATE,
    DEVICE_RETRY_STATE
}
