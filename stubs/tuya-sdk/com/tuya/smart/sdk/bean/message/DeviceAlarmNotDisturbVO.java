// Stand-in for the cloud SDK (not served): DeviceAlarmNotDisturbVO, written from its callers.
package com.tuya.smart.sdk.bean.message;

public class DeviceAlarmNotDisturbVO implements java.io.Serializable {
    private boolean allDevIds;

    public boolean isAllDevIds() { return allDevIds; }
    public void setAllDevIds(boolean allDevIds) { this.allDevIds = allDevIds; }
}
