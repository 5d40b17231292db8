package cn.calvito.leiot.data.ble;

import android.bluetooth.BluetoothDevice;

/**
 * One device heard by a scan, with its signal strength and advertisement (null when it sent none).
 */
public class ScanResult {
    private final BluetoothDevice device;
    private final ScanRecord scanRecord;
    private final int rssi;

    public ScanResult(android.bluetooth.le.ScanResult result) {
        this.device = result.getDevice();
        this.scanRecord = result.getScanRecord() == null ? null : new ScanRecord(result.getScanRecord());
        this.rssi = result.getRssi();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }
}
