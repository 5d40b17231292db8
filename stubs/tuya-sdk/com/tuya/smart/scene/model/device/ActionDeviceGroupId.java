// Stand-in for the cloud SDK (not served): ActionDeviceGroupId, written from its callers: the ids of the
// devices and groups a scene's actions can drive, and the cloud's extra values.
package com.tuya.smart.scene.model.device;

import java.util.List;
import java.util.Map;

public class ActionDeviceGroupId {
    private List<String> deviceIds;
    private List<Long> groupIds;
    private Map<String, Object> exts;

    public List<String> getDeviceIds() { return deviceIds; }
    public void setDeviceIds(List<String> deviceIds) { this.deviceIds = deviceIds; }
    public List<Long> getGroupIds() { return groupIds; }
    public void setGroupIds(List<Long> groupIds) { this.groupIds = groupIds; }
    public Map<String, Object> getExts() { return exts; }
    public void setExts(Map<String, Object> exts) { this.exts = exts; }
}
