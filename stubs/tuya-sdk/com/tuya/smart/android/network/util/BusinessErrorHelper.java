// Stand-in for the cloud SDK (not served): BusinessErrorHelper, written from its callers.
package com.tuya.smart.android.network.util;

public class BusinessErrorHelper implements java.io.Serializable {
    public static int getErrorTypeByCode(String arg0) { return 0; }
}
