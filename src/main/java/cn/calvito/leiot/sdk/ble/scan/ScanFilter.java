package cn.calvito.leiot.sdk.ble.scan;

/**
 * One filter a scan applies, as the platform's scanner takes it.
 */
public class ScanFilter {
    final android.bluetooth.le.ScanFilter filter;

    public ScanFilter(android.bluetooth.le.ScanFilter filter) {
        this.filter = filter;
    }
}
