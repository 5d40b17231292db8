package com.tuya.smart.homepage.bean;

/** How many devices a home may hold (DeviceLimitBusiness, the home page's device limit block). */
public class ConfigLimitBean {
    private long allowMaxNum;

    public long getAllowMaxNum() { return allowMaxNum; }
    public void setAllowMaxNum(long allowMaxNum) { this.allowMaxNum = allowMaxNum; }
}
