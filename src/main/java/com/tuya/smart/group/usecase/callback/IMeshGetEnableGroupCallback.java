package com.tuya.smart.group.usecase.callback;

/** The local id reserved for a new mesh group, or why none could be had. */
public interface IMeshGetEnableGroupCallback {

    void onSuccess(String id);

    void onFail(String errCode, String errMsg);
}
