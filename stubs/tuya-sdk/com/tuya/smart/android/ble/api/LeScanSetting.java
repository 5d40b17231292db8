// Stand-in for the cloud SDK (not served): LeScanSetting, written from its callers.
package com.tuya.smart.android.ble.api;

public class LeScanSetting {
    public static class Builder {
    }
}
