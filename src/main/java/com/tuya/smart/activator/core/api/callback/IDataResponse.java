package com.tuya.smart.activator.core.api.callback;

/**
 * One answer of a search.
 */
public interface IDataResponse<T> {
    void onResponse(T data);
}
