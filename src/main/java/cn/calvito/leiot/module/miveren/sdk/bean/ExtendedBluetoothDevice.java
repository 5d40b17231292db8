package cn.calvito.leiot.module.miveren.sdk.bean;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

/** A device seen in a scan: the scan result, its signal and the mesh beacon it advertised. */
public class ExtendedBluetoothDevice {
    private final BluetoothDevice device;
    private final ScanResult scanResult;
    private final Object beacon;
    private int rssi;

    public ExtendedBluetoothDevice(ScanResult scanResult, Object beacon) {
        this.scanResult = scanResult;
        this.device = scanResult.getDevice();
        this.rssi = scanResult.getRssi();
        this.beacon = beacon;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    /** The unprovisioned or network beacon, or null for a proxy advertising its node identity. */
    public Object getBeacon() {
        return beacon;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
