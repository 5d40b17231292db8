package com.tuya.smart.jsbridge.api;

import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

/** A bridge API whose calls are handed to the browser screen's handler as messages. */
public class BaseApi {
    private final SafeHandler mHandler;

    public BaseApi(SafeHandler handler) {
        mHandler = handler;
    }

    protected void result(int what, Object obj) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, what, obj));
        }
    }
}
