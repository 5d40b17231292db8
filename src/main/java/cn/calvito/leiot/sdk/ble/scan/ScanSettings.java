package cn.calvito.leiot.sdk.ble.scan;

import android.os.Build;

/**
 * Scan settings: mode (2 is low latency), report delay and whether only legacy advertisements are
 * reported.
 */
public class ScanSettings {
    final android.bluetooth.le.ScanSettings settings;

    private ScanSettings(android.bluetooth.le.ScanSettings settings) {
        this.settings = settings;
    }

    public static class Builder {
        private final android.bluetooth.le.ScanSettings.Builder builder = new android.bluetooth.le.ScanSettings.Builder();

        public Builder setScanMode(int scanMode) {
            builder.setScanMode(scanMode);
            return this;
        }

        public Builder setReportDelay(long reportDelayMillis) {
            builder.setReportDelay(reportDelayMillis);
            return this;
        }

        public Builder setLegacy(boolean legacy) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setLegacy(legacy);
            }
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(builder.build());
        }
    }
}
