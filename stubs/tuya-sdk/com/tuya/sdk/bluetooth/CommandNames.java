// Stand-in for the cloud SDK (not served): CommandNames, written from its callers.
package com.tuya.sdk.bluetooth;

public class CommandNames implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T getName(int arg0) { return null; }
}
