// Stand-in for the cloud SDK (not served): RequestPackage, written from its callers.
package com.tuya.sdk.ble.core.bean;

public class RequestPackage {
    private Object data;
    private Object len;

    @SuppressWarnings("unchecked")
    public <T> T getData() { return (T) data; }
    @SuppressWarnings("unchecked")
    public <T> T getLen() { return (T) len; }
}
