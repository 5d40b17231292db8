// Stand-in for the cloud SDK (not served): TimerUpdateEnum, written from its callers.
package com.tuya.smart.home.sdk.constant;

public enum TimerUpdateEnum {
    CLOSE, DELETE, OPEN;
}
