package com.tuya.smart.asynclib.schedulers;

import android.os.Handler;

import com.tuya.smart.asynclib.Async;

/**
 * One shared background thread with a looper; work runs on it in the order it is posted.
 */
class GlobalScheduler implements Scheduler {

    final Handler handler = Async.createThreadHandler("tuya-global");

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void executeDelay(Runnable runnable, long timeUnit) {
        handler.postDelayed(runnable, timeUnit);
    }
}
