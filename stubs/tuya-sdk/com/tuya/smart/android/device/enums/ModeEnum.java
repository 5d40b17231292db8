// Stand-in for the cloud SDK (not served): ModeEnum, written from its callers.
package com.tuya.smart.android.device.enums;

public enum ModeEnum {
    WR;
}
