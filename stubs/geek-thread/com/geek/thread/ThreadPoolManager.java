// Stand-in for the GeekThread pool library (not served): the pools (named by their use); a task runs
// on its type's pool, higher priorities first.
package com.geek.thread;

import com.geek.thread.task.PriorityRunnable;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final Map<ThreadType, ExecutorService> pools = new EnumMap<>(ThreadType.class);

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(PriorityRunnable task, ThreadType type) {
        ExecutorService pool = pools.get(type);
        if (pool == null) {
            pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
            pools.put(type, pool);
        }
        pool.execute(task);
    }
}
