package com.tuya.smart.commonbiz.api.family.bean;

/** A home's extra information, kept by the family service per home id. */
public class FamilyExtraInfoBean {
    private String defaultHome;

    public String getDefaultHome() {
        return defaultHome;
    }

    public void setDefaultHome(String defaultHome) {
        this.defaultHome = defaultHome;
    }
}
