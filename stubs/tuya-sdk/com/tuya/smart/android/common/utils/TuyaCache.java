// Stand-in for the cloud SDK (not served): TuyaCache, written from its callers.
package com.tuya.smart.android.common.utils;

public class TuyaCache implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T getInstance() { return null; }
}
