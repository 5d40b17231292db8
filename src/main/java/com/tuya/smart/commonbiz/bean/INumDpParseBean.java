package com.tuya.smart.commonbiz.bean;

public interface INumDpParseBean extends IDpParseBean {
    int getMin();

    int getMax();

    int getStep();

    int getScale();

    String getUnit();

    /** How the value is shown: "countdown", "countdown1" (hours and minutes), "percent", "percent1" or "". */
    String getShowType();
}
