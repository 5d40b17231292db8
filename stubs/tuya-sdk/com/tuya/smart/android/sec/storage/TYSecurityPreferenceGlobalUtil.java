// Stand-in for the cloud SDK (not served): TYSecurityPreferenceGlobalUtil, written from its callers.
package com.tuya.smart.android.sec.storage;

import java.util.HashSet;

public class TYSecurityPreferenceGlobalUtil implements java.io.Serializable {
    public static long getLong(String arg0) { return 0; }
    public static String getString(String arg0) { return null; }
    public static HashSet<String> getStringSet(String arg0) { return null; }
    public static void remove(String arg0) {}
    public static void set(String arg0, Object arg1) {}
}
