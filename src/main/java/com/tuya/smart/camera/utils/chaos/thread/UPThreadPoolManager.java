package com.tuya.smart.camera.utils.chaos.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera screens' worker pool: tasks that must not run on the main thread (a video message's frames, an album's
 * files).
 */
public class UPThreadPoolManager {

    private static final UPThreadPoolManager INSTANCE = new UPThreadPoolManager();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static UPThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
