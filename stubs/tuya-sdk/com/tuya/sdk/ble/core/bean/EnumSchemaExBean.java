// Stand-in for the cloud SDK (not served): EnumSchemaExBean, written from its callers.
package com.tuya.sdk.ble.core.bean;

public class EnumSchemaExBean implements java.io.Serializable {
    private Object range;

    @SuppressWarnings("unchecked")
    public <T> T getRange() { return (T) range; }
}
