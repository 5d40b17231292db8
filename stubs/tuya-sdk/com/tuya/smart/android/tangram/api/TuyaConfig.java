// Stand-in for the cloud SDK (not served): TuyaConfig, written from its callers.
package com.tuya.smart.android.tangram.api;

public class TuyaConfig implements java.io.Serializable {
    public static TuyaConfig path(String arg0) { return null; }
    @SuppressWarnings("unchecked")
    public <T> T value(String arg0, Boolean arg1, ValueChanged arg2) { return null; }
    @SuppressWarnings("unchecked")
    public <T> T valueBoolean(String arg0, boolean arg1) { return null; }
    public long valueLong(String arg0, long arg1) { return 0; }
}
