// Stand-in for the cloud SDK (not served): BleConnectBuilder, written from its callers.
package com.tuya.smart.android.ble.builder;

public class BleConnectBuilder implements java.io.Serializable {
    private String devId;
    private boolean directConnect;
    private int scanTimeout;

    public BleConnectBuilder setDevId(String arg0) { this.devId = arg0; return this; }
    public BleConnectBuilder setDirectConnect(boolean arg0) { this.directConnect = arg0; return this; }
    public BleConnectBuilder setScanTimeout(int arg0) { this.scanTimeout = arg0; return this; }
}
