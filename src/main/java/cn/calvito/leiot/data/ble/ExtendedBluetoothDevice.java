package cn.calvito.leiot.data.ble;

/**
 * A scanned Sig mesh device: its scan result, name, signal and, when the mesh module could parse
 * it, its mesh beacon.
 */
public class ExtendedBluetoothDevice {
    private final ScanResult scanResult;
    private final Object beacon;
    private String name;
    private int rssi;

    public ExtendedBluetoothDevice(ScanResult scanResult) {
        this(scanResult, null);
    }

    public ExtendedBluetoothDevice(ScanResult scanResult, Object beacon) {
        this.scanResult = scanResult;
        this.beacon = beacon;
        this.rssi = scanResult.getRssi();
    }

    public String getAddress() {
        return scanResult.getDevice().getAddress();
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public Object getBeacon() {
        return beacon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
