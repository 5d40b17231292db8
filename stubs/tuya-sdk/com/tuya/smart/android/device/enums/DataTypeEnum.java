// Stand-in for the cloud SDK (not served): DataTypeEnum, written from its callers.
package com.tuya.smart.android.device.enums;

public enum DataTypeEnum {
    OBJ, RAW;
    private Object type;

    @SuppressWarnings("unchecked")
    public <T> T getType() { return (T) type; }
}
