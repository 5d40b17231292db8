// Stand-in for the cloud SDK (not served): BluetoothBondStateBean, written from its callers.
package com.tuya.smart.android.ble.api;

public class BluetoothBondStateBean implements java.io.Serializable {
    public String mac;
    public boolean pair;
}
