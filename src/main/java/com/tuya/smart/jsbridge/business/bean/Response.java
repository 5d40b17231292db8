package com.tuya.smart.jsbridge.business.bean;

/** The answer a bridge call gives the page: success, or an error code and message; data on success. */
public class Response {
    public static final int REQUEST_SERVER_FAIL = 1001;
    public static final int REQUEST_SERVER_NO_DATA = 1002;
    public static final int REQUEST_SERVER_USER_CANCEL = 1003;

    private boolean success;
    private int errorCode;
    private String errorMsg;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
