// Stand-in for the cloud SDK (not served): TuyaExecutor, written from its callers.
package com.tuya.smart.android.common.task;

public class TuyaExecutor implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T getInstance() { return null; }
}
