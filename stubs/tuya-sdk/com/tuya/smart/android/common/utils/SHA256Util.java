// Stand-in for the cloud SDK (not served): SHA256Util, written from its callers.
package com.tuya.smart.android.common.utils;

public class SHA256Util implements java.io.Serializable {
    public static String getBase64Hash(String arg0) { return null; }
}
