// Stand-in for the cloud SDK (not served): WhiteList, written from its callers.
package com.tuya.smart.android.user.bean;

public class WhiteList implements java.io.Serializable {
    private String countryCodes;

    public String getCountryCodes() { return countryCodes; }
}
