// Stand-in for the GeekThread pool library (not served): the pools; a task runs on its type's
// pool, higher priorities first.
package com.geek.thread;

import com.geek.thread.OooO0o.OooO0O0_2;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class OooO00o {
    private static final OooO00o INSTANCE = new OooO00o();
    private final Map<ThreadType, ExecutorService> pools = new EnumMap<>(ThreadType.class);

    public static OooO00o OooO0O0() {
        return INSTANCE;
    }

    public synchronized void OooO00o(OooO0O0_2 task, ThreadType type) {
        ExecutorService pool = pools.get(type);
        if (pool == null) {
            pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<>());
            pools.put(type, pool);
        }
        pool.execute(task);
    }
}
