/*
 * Holds one BLE scan hit: a fixed type code, a uuid and a signal strength. The type is set once,
 * in the constructor.
 */
package com.tuya.smart.bluet.api;

import java.util.Objects;

public class ScanDeviceResult {
    /**
     * Type codes passed to the constructor.
     */
    public static final int TYPE_IBEACON = 0;
    public static final int TYPE_TUYA_DEIVCE = 1;
    public ScanDeviceResult(int type) {
        this.type = type;
    }

    private int type;

    private String uuid;

    private int rssi;


    /**
     * Equality depends only on type and uuid, so two hits of the same device with different rssi
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ScanDeviceResult.class != o.getClass()) return false;
        ScanDeviceResult that = (ScanDeviceResult) o;
        return type == that.type &&
                Objects.equals(uuid, that.uuid);
    }

    public int getRssi() {
        return rssi;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
