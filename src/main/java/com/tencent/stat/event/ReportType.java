package com.tencent.stat.event;

/**
 * The kinds of report; the value is the type number a report carries.
 */
public enum ReportType {
    SDK_EXCEPTION(3),
    NATIVE_CRASH(4);

    private final int value;

    ReportType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
