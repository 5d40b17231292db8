// Stand-in for the cloud SDK (not served): PushType, written from its callers.
package com.tuya.smart.sdk.bean.push;

public class PushType {
    public static final String PUSH_ALARM = "PUSH_ALARM";
    public static final String PUSH_FAMILY = "PUSH_FAMILY";
    public static final String PUSH_MARKETING = "PUSH_MARKETING";
    public static final String PUSH_NOTIFY = "PUSH_NOTIFY";
}
