package com.tuya.smart.jsbridge.data;

/** A failed answer of the container's bridge to the page: the error code and message. */
public class ErrorResponseData extends ResponseData {
    public static final int REQUEST_SERVER_FAIL = 1001;
    public static final int RESPONSE_WEB_CONTAINER_INVALID = 1005;

    private int errorCode;
    private String errorMsg;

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
}
