// Stand-in for the cloud SDK (not served): a presenter receiving its models' messages on the main thread.
package com.tuya.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

public class BasePresenter implements Handler.Callback {
    protected SafeHandler mHandler;

    public BasePresenter() { mHandler = new SafeHandler(this); }
    public BasePresenter(Context context) { this(); }

    @Override
    public boolean handleMessage(Message msg) { return false; }

    public void onDestroy() { mHandler.destroy(); }
}
