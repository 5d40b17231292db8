// Stand-in for the cloud SDK (not served): MessageType, written from its callers.
package com.tuya.smart.sdk.bean.message;

public class MessageType implements java.io.Serializable {
    public static final String MSG_FAMILY = "MSG_FAMILY";
    public static final String MSG_NOTIFY = "MSG_NOTIFY";
    public static final String MSG_REPORT = "MSG_REPORT";
}
