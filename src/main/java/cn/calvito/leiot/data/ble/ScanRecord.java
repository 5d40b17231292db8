package cn.calvito.leiot.data.ble;

import android.os.ParcelUuid;

import java.util.Map;

/**
 * The advertisement of one scan result: raw bytes, service data and local name.
 */
public class ScanRecord {
    private final android.bluetooth.le.ScanRecord record;

    public ScanRecord(android.bluetooth.le.ScanRecord record) {
        this.record = record;
    }

    public byte[] getBytes() {
        return record.getBytes();
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        return record.getServiceData();
    }

    public byte[] getServiceData(ParcelUuid uuid) {
        return record.getServiceData(uuid);
    }

    public String getDeviceName() {
        return record.getDeviceName();
    }
}
