// Stand-in for the cloud SDK (not served): EnumSchemaExBean, written from its callers.
package com.tuya.sdk.ble.core.bean;

public class EnumSchemaExBean {
    private Object range;

    @SuppressWarnings("unchecked")
    public <T> T getRange() { return (T) range; }
}
