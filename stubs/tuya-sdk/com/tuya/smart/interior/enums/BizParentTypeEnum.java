// Stand-in for the cloud SDK (not served): BizParentTypeEnum, written from its callers.
package com.tuya.smart.interior.enums;

public enum BizParentTypeEnum {
    DEVICE(6), GROUP(5);
    private final Object type;

    BizParentTypeEnum(int type) { this.type = type; }

    @SuppressWarnings("unchecked")
    public <T> T getType() { return (T) type; }
}
