// Stand-in for the cloud SDK (not served): TYDevicePublishModeEnum, written from its callers.
package com.tuya.smart.sdk.enums;

public enum TYDevicePublishModeEnum {
    DEFAULT;

    public static String TYDevicePublishModeInternet;
    public static String TYDevicePublishModeLocal;
}
