// Stand-in for the cloud SDK (not served): PushType, written from its callers.
package com.tuya.smart.sdk.bean.push;

public enum PushType {
    PUSH_ALARM, PUSH_FAMILY, PUSH_MARKETING, PUSH_NOTIFY;

}
