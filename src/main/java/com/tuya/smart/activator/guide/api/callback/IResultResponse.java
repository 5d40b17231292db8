package com.tuya.smart.activator.guide.api.callback;

/** The result of one guide request; errors come as message, then code. */
public interface IResultResponse<T> {
    void onSuccess(T result);

    void onError(String errorMessage, String errorCode);
}
