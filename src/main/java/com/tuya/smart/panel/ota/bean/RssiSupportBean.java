/*
 * Holds whether a signal-strength reading is supported and its int value; they stay false and 0
 * until set.
 */
package com.tuya.smart.panel.ota.bean;

public class RssiSupportBean {

    private boolean supported;

    private int value;

    public int getValue() {
        return value;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
