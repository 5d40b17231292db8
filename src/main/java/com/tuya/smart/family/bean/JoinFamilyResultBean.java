package com.tuya.smart.family.bean;

/** The outcome of joining a family with an invitation code. */
public class JoinFamilyResultBean {

    private final boolean success;
    private final String errorCode;
    private final String errorMsg;

    public JoinFamilyResultBean(boolean success, String errorCode, String errorMsg) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
