// Stand-in for the cloud SDK (not served): LeScanSetting, written from its callers.
package com.tuya.smart.android.ble.api;

public class LeScanSetting implements java.io.Serializable {
    private long timeout;
    private final java.util.List<ScanType> scanTypes = new java.util.ArrayList<>();

    public long getTimeout() { return timeout; }
    public java.util.List<ScanType> getScanTypes() { return scanTypes; }

    private boolean repeatFilter;

    public static class Builder {
        private final LeScanSetting setting = new LeScanSetting();
        public Builder setTimeout(long timeout) { setting.timeout = timeout; return this; }
        public Builder setRepeatFilter(boolean repeatFilter) { setting.repeatFilter = repeatFilter; return this; }
        public Builder addScanType(ScanType type) { setting.scanTypes.add(type); return this; }
        public LeScanSetting build() { return setting; }
    }
}
