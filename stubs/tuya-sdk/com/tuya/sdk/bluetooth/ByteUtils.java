// Stand-in for the cloud SDK (not served): ByteUtils, written from its callers.
package com.tuya.sdk.bluetooth;

import java.util.List;

public class ByteUtils implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T joinBytes(List arg0) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T subBytes(byte[] arg0, int arg1, int arg2) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T toInt(byte[] arg0) { return null; }
    @SuppressWarnings("unchecked")
    public static <T> T toUnsignedShort(byte[] arg0) { return null; }
}
