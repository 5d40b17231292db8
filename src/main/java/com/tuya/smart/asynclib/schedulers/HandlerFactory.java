package com.tuya.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.Looper;

/**
 * Makes the Handler for a new thread's looper (Async.createThreadHandler).
 */
public interface HandlerFactory {
    Handler createHandler(Looper looper);
}
