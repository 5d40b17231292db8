// Stand-in for the cloud SDK (not served): StorageHelper, written from its callers: the SDK's key-value
// settings, kept in memory.
package com.tuya.smart.android.base.database;

public class StorageHelper implements java.io.Serializable {
    private static final java.util.Map<String, Object> VALUES = new java.util.concurrent.ConcurrentHashMap<>();

    public static boolean getBooleanValue(String arg0) { return getBooleanValue(arg0, false); }
    public static boolean getBooleanValue(String arg0, boolean arg1) { Object v = VALUES.get(arg0); return v instanceof Boolean ? (Boolean) v : arg1; }
    public static int getIntValue(String arg0, int arg1) { Object v = VALUES.get(arg0); return v instanceof Integer ? (Integer) v : arg1; }
    public static void setBooleanValue(String arg0, boolean arg1) { VALUES.put(arg0, arg1); }
    public static void setIntValue(String arg0, int arg1) { VALUES.put(arg0, arg1); }
    public static void setStringValue(String arg0, String arg1) { if (arg1 == null) VALUES.remove(arg0); else VALUES.put(arg0, arg1); }
}
