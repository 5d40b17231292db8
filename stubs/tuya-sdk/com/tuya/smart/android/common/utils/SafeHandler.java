// Stand-in for the cloud SDK (not served): a Handler that drops messages once destroyed.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {
    private Callback callback;
    private Handler target;
    private boolean destroyed;

    public SafeHandler() { super(Looper.getMainLooper()); }
    public SafeHandler(Looper looper) { super(looper); }
    public SafeHandler(Callback callback) { super(Looper.getMainLooper()); this.callback = callback; }
    public SafeHandler(Looper looper, Callback callback) { super(looper); this.callback = callback; }
    public SafeHandler(Context context, Callback callback) { this(callback); }
    public SafeHandler(Handler target) { super(target.getLooper()); this.target = target; }

    @Override
    public void handleMessage(Message msg) {
        if (destroyed) return;
        if (target != null) target.handleMessage(msg);
        else if (callback != null) callback.handleMessage(msg);
    }

    public void destroy() {
        destroyed = true;
        removeCallbacksAndMessages(null);
    }
}
