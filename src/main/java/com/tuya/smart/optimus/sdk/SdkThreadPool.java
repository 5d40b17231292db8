/*
 * Lazily created, process-wide pool with 4 core threads, at most 13 threads and a queue of 128
 * tasks. Idle threads, core ones included, end after one second. When the pool and queue are full,
 * the rejection handler decides per task what happens. execute2 wraps a task with priority 2 so
 * that, when it is rejected, it runs on the submitting thread instead of being lost.
 */
package com.tuya.smart.optimus.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkThreadPool {
    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile SdkThreadPool instance;

    private ThreadPoolExecutor executor;
    /**
     * ThreadPoolExecutor starts threads beyond the 4 core threads only when this queue is full.
     * With 4 busy threads, tasks 5 to 132 queue, task 133 starts a fifth thread, and rejection
     * begins once 13 threads run and 128 tasks wait.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(128);
    private final ThreadPoolExecutor.CallerRunsPolicy callerRunsPolicy = new ThreadPoolExecutor.CallerRunsPolicy();
    private final ThreadPoolExecutor.DiscardOldestPolicy discardOldestPolicy = new ThreadPoolExecutor.DiscardOldestPolicy();

    private SdkThreadPool() {
        executor = new ThreadPoolExecutor(4, 13,1L, TimeUnit.SECONDS, taskQueue, new ThreadFactory() {
            private final AtomicInteger counter = new AtomicInteger(1);
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                // Threads are numbered from 1 in creation order.
                return new Thread(runnable, "WorkerThread #" + counter.getAndIncrement());
            }
        }, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                // prioritized tasks run on the caller only with priority 2, others are dropped;
                // plain tasks evict the oldest queued task
                if(runnable instanceof PrioritizedRunnable ){
                    if(((PrioritizedRunnable) runnable).priority == 2){
                        callerRunsPolicy.rejectedExecution(runnable,threadPoolExecutor);
                    }
                }else {
                    // DiscardOldestPolicy drops the head of the queue and retries the new task;
                    // once the executor is shut down, it drops the new task instead.
                    discardOldestPolicy.rejectedExecution(runnable,threadPoolExecutor);
                }
            }
        });
        // Lets the pool shrink to zero threads when idle, so threads are recreated on demand.
        executor.allowCoreThreadTimeOut(true);
    }

    public static SdkThreadPool getInstance(){
        if(instance == null){
            synchronized(SdkThreadPool.class){
                if(instance == null){
                    instance = new SdkThreadPool();
                }
            }
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute2(Runnable runnable){
        getExecutor().execute(new PrioritizedRunnable(2, runnable));
    }

    public static class PrioritizedRunnable implements Runnable {
        private final Runnable runnable;
        private final int priority;

        public PrioritizedRunnable(int priority, Runnable runnable) {
            this.runnable = runnable;
            this.priority = priority;
        }

        @Override
        public void run() {
            // A null inner runnable makes the task a no-op.
            if(runnable != null){
                runnable.run();
            }
        }
    }
}
