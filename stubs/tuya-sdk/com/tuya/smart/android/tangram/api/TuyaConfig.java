// Stand-in for the cloud SDK's config center (not served; a service): no remote configuration can
// be fetched here, so every value is the default that its caller gives, and no change is ever told.
package com.tuya.smart.android.tangram.api;

public class TuyaConfig implements java.io.Serializable {
    public static TuyaConfig path(String path) { return new TuyaConfig(); }
    public <T> T value(String key, T defaultValue, ValueChanged<T> listener) { return defaultValue; }
    /** A configured value of the type the wrapper names; this app configures none, so the default. */
    public <T> T value(String key, T defaultValue, TypeWrapper<T> type) { return defaultValue; }
    public boolean valueBoolean(String key, boolean defaultValue) { return defaultValue; }
    public long valueLong(String key, long defaultValue) { return defaultValue; }
    public String valueString(String key, String defaultValue) { return defaultValue; }
}
