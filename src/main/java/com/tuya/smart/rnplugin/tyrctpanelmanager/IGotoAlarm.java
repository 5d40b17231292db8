package com.tuya.smart.rnplugin.tyrctpanelmanager;

/**
 * A panel presenter's timer screens for a task of data points (BLE timers or the cloud's), with or without the
 * filter of the panel's data points.
 */
public interface IGotoAlarm {
    void gotoBleAlarmActivity(String devId, String taskId, int taskMode, int extraTitleBackgroundColor);

    void gotoBleAlarmActivityWithFilter(String devId, String taskId, int taskMode, boolean enableFilter, int extraTitleBackgroundColor);

    void gotoDpAlarmActivity(String dps, String taskId, int taskMode, int extraTitleBackgroundColor);

    void gotoDpAlarmActivityWithFilter(String dps, String taskId, int taskMode, boolean enableFilter, int extraTitleBackgroundColor);
}
