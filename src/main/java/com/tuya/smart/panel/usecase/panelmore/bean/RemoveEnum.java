package com.tuya.smart.panel.usecase.panelmore.bean;

/** What the "more" menu's bottom button removes: a device, a device shared with the user, or a group. */
public enum RemoveEnum {
    REMOVE_DEVICE,
    REMOVE_SHARE,
    REMOVE_GROUP
}
