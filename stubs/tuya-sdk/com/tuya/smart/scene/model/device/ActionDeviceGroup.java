// Stand-in for the cloud SDK (not served): ActionDeviceGroup, written from its callers.
package com.tuya.smart.scene.model.device;

import com.tuya.smart.sdk.bean.GroupBean;
import java.util.List;

public class ActionDeviceGroup implements java.io.Serializable {
    private Object devices;
    private List<GroupBean> groups;

    public ActionDeviceGroup() {
    }

    public ActionDeviceGroup(Object devices, List<GroupBean> groups) {
        this.devices = devices;
        this.groups = groups;
    }

    /** The devices and groups with the cloud's extra values (the scene SDK's DeviceService). */
    public ActionDeviceGroup(Object devices, List<GroupBean> groups, java.util.Map<String, Object> exts) {
        this(devices, groups);
        this.exts = exts;
    }

    private java.util.Map<String, Object> exts;

    public java.util.Map<String, Object> getExts() { return exts; }

    @SuppressWarnings("unchecked")
    public <T> T getDevices() { return (T) devices; }
    public List<GroupBean> getGroups() { return groups; }
}
