// Stand-in for the cloud SDK (not served): NodisturbDevicesBean, written from its callers: a home's devices that a
// do-not-disturb period may cover, under the home's name.
package com.tuya.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class NodisturbDevicesBean implements java.io.Serializable {
    private List<DeviceBean> devices = new ArrayList<>();
    private String locationName;

    public List<DeviceBean> getDevices() { return devices; }
    public String getLocationName() { return locationName; }
    public void setDevices(List<DeviceBean> devices) { this.devices = devices; }
    public void setLocationName(String locationName) { this.locationName = locationName; }

    /** A device of the home: its id, name and icon. */
    public static class DeviceBean implements java.io.Serializable {
        private String devId;
        private String deviceName;
        private String deviceIcon;

        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }
        public String getDeviceName() { return deviceName; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
        public String getDeviceIcon() { return deviceIcon; }
        public void setDeviceIcon(String deviceIcon) { this.deviceIcon = deviceIcon; }
    }
}
