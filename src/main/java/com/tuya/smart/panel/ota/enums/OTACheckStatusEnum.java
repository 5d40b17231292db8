package com.tuya.smart.panel.ota.enums;

/**
 * What a firmware check found. The type of the states that a firmware's upgrade info reports is
 * that upgrade status (0 none, 1 new version, 2 upgrading, 5 waiting for the device to wake).
 */
public enum OTACheckStatusEnum {
    CHECKING(-1),
    NOT_SUPPORT(-2),
    NO_NEW_VERSION(0),
    READY(1),
    UPDATING(2),
    WAIT_FOR_WAKING(5);

    private final int type;

    OTACheckStatusEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
