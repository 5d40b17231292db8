// Stand-in for the cloud SDK (not served): StorageHelper, written from its callers.
package com.tuya.smart.android.base.database;

public class StorageHelper implements java.io.Serializable {
    public static boolean getBooleanValue(String arg0, boolean arg1) { return false; }
    public static int getIntValue(String arg0, int arg1) { return 0; }
    public static void setBooleanValue(String arg0, boolean arg1) {}
    public static void setIntValue(String arg0, int arg1) {}
    public static void setStringValue(String arg0, String arg1) {}
}
