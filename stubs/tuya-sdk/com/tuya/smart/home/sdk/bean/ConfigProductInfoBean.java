// Stand-in for the cloud SDK (not served): ConfigProductInfoBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

public class ConfigProductInfoBean implements java.io.Serializable {
    private Object name;

    @SuppressWarnings("unchecked")
    public <T> T getName() { return (T) name; }
}
