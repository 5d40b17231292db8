package com.tuya.smart.commonbiz.api;

/** Told when a group's data points or its information change. */
public interface OnGroupStatusListener {
    void onDpUpdate(long groupId, String dpStr);

    void onGroupInfoUpdate(long groupId);
}
