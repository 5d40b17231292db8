package com.tuya.smart.panel.newota.contants;

/** A firmware's upgrade status as its upgrade info reports it. */
public enum UpgradeStatusEnum {
    NO_UPGRADE(0),
    NEW_UPDATE(1),
    UPGRADING(2),
    /** The upgrade command is sent and waits for the (sleeping, e.g. NB) device to wake. */
    HAS_SEND_COMMAND_FOR_NB_DEVICE(5);

    private final int type;

    UpgradeStatusEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The status of that number, or null for a number it doesn't know. */
    public static UpgradeStatusEnum to(int type) {
        for (UpgradeStatusEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
