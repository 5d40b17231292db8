// Stand-in for the cloud SDK (not served): TuyaSecondaryListDataBean, written from its callers.
package com.tuya.sdk.home.bean;

public class TuyaSecondaryListDataBean implements java.io.Serializable {
    private Object relation;

    @SuppressWarnings("unchecked")
    public <T> T getRelation() { return (T) relation; }
}
