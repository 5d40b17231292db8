// Stand-in for the cloud SDK (not served): ActivatorModelEnum, written from its callers.
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_AP, TY_EZ;
}
