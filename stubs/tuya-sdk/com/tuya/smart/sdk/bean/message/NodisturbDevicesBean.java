// Stand-in for the cloud SDK (not served): NodisturbDevicesBean, written from its callers.
package com.tuya.smart.sdk.bean.message;

public class NodisturbDevicesBean implements java.io.Serializable {
    private Object devices;
    private Object locationName;

    @SuppressWarnings("unchecked")
    public <T> T getDevices() { return (T) devices; }
    @SuppressWarnings("unchecked")
    public <T> T getLocationName() { return (T) locationName; }
    public void setDevices(Object devices) { this.devices = devices; }
    public void setLocationName(Object locationName) { this.locationName = locationName; }
}
