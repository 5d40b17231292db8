package com.tuya.smart.panel.newota.contants;

/** How a new firmware is offered: reminded, only when checked for, or forced. */
public enum UpgradeTypeEnum {
    HAS_REMIND_UPGRADE(0),
    HAS_CHECK_UPGRADE(1),
    HAS_FORCE_UPGRADE(2);

    private final int type;

    UpgradeTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The type of that number, or null for a number it doesn't know. */
    public static UpgradeTypeEnum to(int type) {
        for (UpgradeTypeEnum value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return null;
    }
}
