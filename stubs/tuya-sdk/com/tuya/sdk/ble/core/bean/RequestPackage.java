// Stand-in for the cloud SDK (not served): RequestPackage, written from its callers.
package com.tuya.sdk.ble.core.bean;

public class RequestPackage implements java.io.Serializable {
    private Object data;
    private Object len;

    public RequestPackage() {}
    public RequestPackage(Object arg0) {}
    @SuppressWarnings("unchecked")
    public <T> T getData() { return (T) data; }
    @SuppressWarnings("unchecked")
    public <T> T getLen() { return (T) len; }
}
