package com.tuya.smart.panel.usecase.panelmore.bean;

/** What the "more" menu's bottom button removes: a device, a device shared with the user, or a group. */
public enum RemoveEnum {
    REMOVE_DEVICE,
    REMOVE_SHARE,
    REMOVE_GROUP;

    /** The kind a row's tag names (the kind's name), or null for another tag. */
    public static RemoveEnum to(String tag) {
        for (RemoveEnum kind : values()) {
            if (kind.name().equals(tag)) {
                return kind;
            }
        }
        return null;
    }
}
