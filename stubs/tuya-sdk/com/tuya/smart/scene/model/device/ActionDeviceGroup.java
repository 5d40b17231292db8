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

    @SuppressWarnings("unchecked")
    public <T> T getDevices() { return (T) devices; }
    public List<GroupBean> getGroups() { return groups; }
}
