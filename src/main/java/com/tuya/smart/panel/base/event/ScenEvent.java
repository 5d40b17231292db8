package com.tuya.smart.panel.base.event;

/**
 * Whether a scene was created from a panel; the panel is told as "createScene".
 */
public class ScenEvent {

    public boolean status;

    public ScenEvent(boolean status) {
        this.status = status;
    }
}
