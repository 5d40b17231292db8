// Stand-in for the cloud SDK (not served): ModeEnum, written from its callers.
package com.tuya.smart.android.device.enums;

public enum ModeEnum {
    WR;

    /** The mode as a data point's schema writes it. */
    public String getType() { return name().toLowerCase(java.util.Locale.ROOT); }
}
