// Stand-in for the cloud SDK (not served): DeviceBizPropBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class DeviceBizPropBean implements java.io.Serializable {
    private Object bluetoothCapability;
    private Object devId;
    private int otaUpgradeStatus;
    private String beaconCategory;

    @SuppressWarnings("unchecked")
    public <T> T getBluetoothCapability() { return (T) bluetoothCapability; }
    @SuppressWarnings("unchecked")
    public <T> T getDevId() { return (T) devId; }
    public int getOtaUpgradeStatus() { return otaUpgradeStatus; }
    public String getBeaconCategory() { return beaconCategory; }
}
