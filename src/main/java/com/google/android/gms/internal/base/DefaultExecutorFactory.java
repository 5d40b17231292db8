/*
 * Builds fixed-size thread pools and wraps them so callers cannot reconfigure them; the two
 * shorter overloads delegate to the three-argument one.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DefaultExecutorFactory implements ExecutorFactory {
    public final ExecutorService newExecutor(int poolSize, int flags) {
        return this.newExecutor(4, Executors.defaultThreadFactory(), flags);
    }

    public final ExecutorService newExecutor(int poolSize, ThreadFactory threadFactory, int flags) {
        // Core and maximum sizes both equal poolSize, and the queue is unbounded, so extra tasks
        // wait instead of starting more threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Lets core threads also end after 60 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(((ExecutorService)executor));
    }

    public final ExecutorService newExecutor(ThreadFactory threadFactory, int flags) {
        return this.newExecutor(1, threadFactory, flags);
    }
}
