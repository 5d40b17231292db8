package com.tuya.group_ui_api;

/**
 * What opening a group screen for a device or group came to: no such device or group, grouping
 * not allowed for it, or the screen opened.
 */
public enum GroupState {
    NONE,
    NOT_SUPPORT,
    SUPPORT
}
