/*
 * Subclass of Android's Handler that adds no behavior; each constructor passes an optional Looper
 * and Callback straight to Handler.
 */
package com.google.android.gms.internal.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler base class.
 */
public class BaseHandler extends Handler {
    private static HandlerTag sharedTag;

    public BaseHandler() {}

    public BaseHandler(Looper looper) {
        super(looper);
    }

    public BaseHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
