package com.tuya.smart.panelcaller.api;

/** Told when a device's (its id) or a group's (its id) panel is opened. */
public interface OnPanelOpenListener {
    void onOpenPanel(String devId, long groupId);
}
