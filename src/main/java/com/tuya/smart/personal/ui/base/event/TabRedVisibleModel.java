package com.tuya.smart.personal.ui.base.event;

/** Posted with whether the "me" tab shows its red dot. */
public class TabRedVisibleModel {
    private final boolean visible;

    public TabRedVisibleModel(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
