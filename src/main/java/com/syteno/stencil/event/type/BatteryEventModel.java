package com.syteno.stencil.event.type;

/**
 * The phone's battery as its last battery broadcast told: the charge in percent and the charging
 * status ({@link android.os.BatteryManager}'s BATTERY_STATUS_*); empty (-1) before the first one.
 */
public class BatteryEventModel {
    private final int level;
    private final int status;

    public BatteryEventModel() {
        this(-1, -1);
    }

    public BatteryEventModel(int level, int status) {
        this.level = level;
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }
}
