// Stand-in for the cloud SDK (not served): a model that reports results to its presenter's handler.
package com.tuya.smart.android.mvp.model;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;

public class BaseModel implements IModel {
    protected Context mContext;
    protected SafeHandler mHandler;

    public BaseModel(Context context) { this(context, null); }
    public BaseModel(Context context, SafeHandler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    protected <T> void resultSuccess(int what, T data) {
        send(what, new Result<Object>(data));
    }

    protected void resultError(int what, String errorCode, String error) {
        send(what, new Result<Object>(errorCode, error));
    }

    private void send(int what, Object obj) {
        if (mHandler != null) mHandler.sendMessage(Message.obtain(mHandler, what, obj));
    }

    @Override
    public void onDestroy() {}
}
