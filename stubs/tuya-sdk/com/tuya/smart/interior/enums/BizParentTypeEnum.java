// Stand-in for the cloud SDK (not served): BizParentTypeEnum, written from its callers.
package com.tuya.smart.interior.enums;

public enum BizParentTypeEnum {
    DEVICE, GROUP;
    private Object type;

    @SuppressWarnings("unchecked")
    public <T> T getType() { return (T) type; }
}
