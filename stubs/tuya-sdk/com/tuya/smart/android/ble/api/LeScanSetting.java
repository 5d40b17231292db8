// Stand-in for the cloud SDK (not served): LeScanSetting, written from its callers.
package com.tuya.smart.android.ble.api;

public class LeScanSetting implements java.io.Serializable {
    public static class Builder {
    }
}
