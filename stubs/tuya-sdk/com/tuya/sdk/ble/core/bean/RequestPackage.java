// Stand-in for the cloud SDK (not served): RequestPackage, written from its callers: one data point's value
// bytes in a BLE command (a length, or the bytes themselves).
package com.tuya.sdk.ble.core.bean;

public class RequestPackage implements java.io.Serializable {
    private byte[] data;
    private int len;

    public RequestPackage() { this(0); }
    public RequestPackage(int len) { this(new byte[len]); }
    public RequestPackage(byte[] data) { this.data = data; this.len = data.length; }
    public byte[] getData() { return data; }
    public int getLen() { return len; }
}
