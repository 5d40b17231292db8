// Stand-in for the cloud SDK (not served): TuyaExecutor, written from its callers: the SDK's shared
// thread pool and its single worker thread (daemon threads).
package com.tuya.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TuyaExecutor {
    private static final TuyaExecutor INSTANCE = new TuyaExecutor();

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "tuya-executor");
        t.setDaemon(true);
        return t;
    });
    private final ExecutorService single = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tuya-executor-single");
        t.setDaemon(true);
        return t;
    });

    public static TuyaExecutor getInstance() { return INSTANCE; }

    public ExecutorService getTuyaExecutorService() { return pool; }

    public void executeSingleThread(Runnable runnable) { single.execute(runnable); }
}
