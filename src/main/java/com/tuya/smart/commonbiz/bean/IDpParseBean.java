package com.tuya.smart.commonbiz.bean;

/** One data point of a device or group as the home page shows and sends it (from the product's schema). */
public interface IDpParseBean {
    String getDpId();

    String getCode();

    /** "bool", "enum", "value" or "string", as the schema's property gives it. */
    String getType();

    String getName();

    Object getCurDpValue();

    void updateCurDpValue(Object value);

    /** The command that switches this data point over (a bool's other value; else the current value). */
    String getDps();

    /** The command that sets this data point to a value: {"dpId": value}. */
    String getDps(Object value);
}
