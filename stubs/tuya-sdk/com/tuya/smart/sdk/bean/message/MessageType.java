// Stand-in for the cloud SDK (not served): MessageType, the kinds of message the cloud keeps, each with its msgType code.
package com.tuya.smart.sdk.bean.message;

public enum MessageType {
    MSG_REPORT(1), MSG_FAMILY(2), MSG_NOTIFY(3);

    private final int type;

    MessageType(int type) { this.type = type; }

    public int getType() { return type; }
}
