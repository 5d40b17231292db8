package com.tuya.smart.message.base.bean.result;

/**
 * The state of one request: loading, done, or failed with the server's error code and message.
 */
public class NetworkState {
    public enum Status {
        LOADING, SUCCESS, FAILED
    }

    public static final NetworkState LOADING = new NetworkState(Status.LOADING, null, null);
    public static final NetworkState SUCCESS = new NetworkState(Status.SUCCESS, null, null);

    public final Status status;
    public final String errorCode;
    public final String errorMsg;

    private NetworkState(Status status, String errorCode, String errorMsg) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static NetworkState falied(String errorCode, String errorMsg) {
        return new NetworkState(Status.FAILED, errorCode, errorMsg);
    }
}
