// Stand-in for the cloud SDK (not served): Timer, one timer of a device or group.
package com.tuya.smart.sdk.bean;

public class Timer implements java.io.Serializable {
    private String timerId;
    private String time;
    private String loops;
    private String value;
    private String dpId;
    private String remark;
    private int status;
    private boolean appPush;

    public String getTimerId() { return timerId; }
    public void setTimerId(String timerId) { this.timerId = timerId; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getLoops() { return loops; }
    public void setLoops(String loops) { this.loops = loops; }
    /** The data points the timer sets, as JSON; the first of them is the timer's data point (getDpId). */
    public String getValue() { return value; }
    public void setValue(String value) {
        this.value = value;
        com.alibaba.fastjson.JSONObject dps = value == null ? null : com.alibaba.fastjson.JSON.parseObject(value, com.alibaba.fastjson.parser.Feature.OrderedField);
        dpId = dps == null || dps.isEmpty() ? null : dps.keySet().iterator().next();
    }
    public String getDpId() { return dpId; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isOpen() { return status == 1; }
    public boolean isAppPush() { return appPush; }
    public void setAppPush(boolean appPush) { this.appPush = appPush; }
}
