// Stand-in for the cloud SDK (not served): DeviceAlarmNotDisturbVO, written from its callers: a do-not-disturb
// period (its timer id, start and end times, the days it repeats on and the devices it covers; none: all).
package com.tuya.smart.sdk.bean.message;

public class DeviceAlarmNotDisturbVO implements java.io.Serializable {
    private boolean allDevIds;
    private long id;
    private String startTime;
    private String endTime;
    private String loops;
    private String devIds;

    public boolean isAllDevIds() { return allDevIds; }
    public void setAllDevIds(boolean allDevIds) { this.allDevIds = allDevIds; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getLoops() { return loops; }
    public void setLoops(String loops) { this.loops = loops; }
    public String getDevIds() { return devIds; }
    public void setDevIds(String devIds) { this.devIds = devIds; }
}
