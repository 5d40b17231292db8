// Stand-in for the cloud SDK (not served): RomUpgradeStatusEnum, written from its callers.
package com.tuya.sdk.device.enums;

public enum RomUpgradeStatusEnum {
    NEW_VERSION;

    @SuppressWarnings("unchecked")
    public static <T> T to(int arg0) { return null; }
}
