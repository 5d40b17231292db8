// Stand-in for the cloud SDK (not served): TuyaTimerBuilder, the settings of a device or group timer.
package com.tuya.smart.android.device.builder;

import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;

public class TuyaTimerBuilder implements java.io.Serializable {
    String taskName;
    String devId;
    TimerDeviceTypeEnum deviceType = TimerDeviceTypeEnum.DEVICE;
    String actions;
    String loops;
    String aliasName;
    String timerId;
    int status;
    boolean appPush;

    public String getTaskName() { return taskName; }
    public String getDevId() { return devId; }
    public TimerDeviceTypeEnum getDeviceType() { return deviceType; }
    /** The timer's JSON: {"time": "HH:mm", "dps": {...}}. */
    public String getActions() { return actions; }
    public String getLoops() { return loops; }
    public String getAliasName() { return aliasName; }
    public String getTimerId() { return timerId; }
    public int getStatus() { return status; }
    public boolean isAppPush() { return appPush; }

    public static class Builder {
        private final TuyaTimerBuilder b = new TuyaTimerBuilder();

        public Builder taskName(String v) { b.taskName = v; return this; }
        public Builder devId(String v) { b.devId = v; return this; }
        public Builder deviceType(TimerDeviceTypeEnum v) { b.deviceType = v; return this; }
        public Builder actions(String v) { b.actions = v; return this; }
        public Builder loops(String v) { b.loops = v; return this; }
        public Builder aliasName(String v) { b.aliasName = v; return this; }
        public Builder timerId(String v) { b.timerId = v; return this; }
        public Builder timerId(long v) { b.timerId = String.valueOf(v); return this; }
        public Builder status(int v) { b.status = v; return this; }
        public Builder appPush(boolean v) { b.appPush = v; return this; }
        public TuyaTimerBuilder build() { return b; }
    }
}
