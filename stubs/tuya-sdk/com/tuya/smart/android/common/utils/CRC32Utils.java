// Stand-in for the cloud SDK (not served): CRC32Utils, written from its callers.
package com.tuya.smart.android.common.utils;

public class CRC32Utils implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T crc32(Object arg0) { return null; }
}
