// Stand-in for the cloud SDK (not served): MD5Util, written from its callers.
package com.tuya.smart.android.common.utils;

public class MD5Util implements java.io.Serializable {
    public static String md5AsBase64(Object arg0) { return null; }
    public static String md5AsBase64For16(String arg0) { return null; }
}
