/*
 * Runs IO work on single-thread workers that are lent out per task and returned to a shared idle
 * queue when the task ends. execute and executeDelay take a worker from CachedWorkerPool and wrap
 * the runnable in a Task, whose finally block releases the worker with an expiry 60 seconds ahead.
 * A background evictor thread shuts down idle workers past their expiry, so the thread count grows
 * with concurrent tasks and shrinks when idle. invokeAll-style work uses a separate cached pool
 * that is created on first use.
 */
package com.tuya.smart.asynclib.schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 默认 IO 线程管理。
 * <p>
 * * 1. 当前线程由无限的，空闲回收 OutTime 60s。
 */
class IOScheduler implements Scheduler {

    /**
     * Shared by this scheduler's tasks and by every TuyaScheduleExecutorService built on it.
     */
    final CachedWorkerPool workerPool = new CachedWorkerPool();
    final AtomicReference<ExecutorService> invokePoolRef = new AtomicReference<>(null);

    @Override
    public void execute(Runnable runnable) {
        ThreadWorker worker = workerPool.get();
        if (worker != null) {
            worker.execute(new IOScheduler.Task(worker, workerPool, runnable));
        }
    }

    @Override
    public void executeDelay(Runnable runnable, long timeUnit) {
        // The delay is in milliseconds, and the worker stays out of the idle queue until the
        // delayed Task has run.
        ThreadWorker worker = workerPool.get();
        if (worker != null) {
            worker.submit(new IOScheduler.Task(worker, workerPool, runnable), timeUnit);
        }
    }

    public ExecutorService offerForInvoke() {
        ExecutorService exec = invokePoolRef.get();
        if (exec != null) {
            return exec;
        }
        ExecutorService newExec = Executors.newCachedThreadPool(new CustomThreadFactory("TuyaInvokeThreads"));
        // If another thread installed its pool first, this new pool is shut down and the winner's
        // is returned, so only one invoke pool is kept.
        if (!invokePoolRef.compareAndSet(null, newExec)) {
            newExec.shutdown();
        }
        return invokePoolRef.get();
    }

    Runnable wrap(Runnable r, ThreadWorker worker) {
        return new Task(worker, workerPool, r);
    }

    <V> Callable<V> wrap(Callable<V> call, ThreadWorker worker) {
        return new WrapCallable<>(call, workerPool, worker);
    }

    static class ThreadWorker {

        private AtomicBoolean destroy = new AtomicBoolean(false);


        //  单线程化的线程池
        final ScheduledExecutorService exec;
        private long expirationTime = 0L;

        ThreadWorker() {
            exec = Executors.newScheduledThreadPool(1, new CustomThreadFactory("AsyncIOThread"));
        }

        void destroy() {
            // compareAndSet lets only one caller shut the executor down; after that, execute and
            // submit refuse work and return false.
            if (!exec.isShutdown() && !destroy.get()
                    && destroy.compareAndSet(false, true)) {
                exec.shutdown();
            }
        }

        boolean execute(Runnable runnable) {
            if (!exec.isShutdown() && !destroy.get()) {
                exec.execute(runnable);
                return true;
            } else {
                return false;
            }
        }

        public long getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(long expirationTime) {
            this.expirationTime = expirationTime;
        }

        boolean submit(Runnable runnable, long timeUnit) {
            if (!exec.isShutdown() && !destroy.get()) {
                exec.schedule(runnable, timeUnit, TimeUnit.MILLISECONDS);
                return true;
            } else {
                return false;
            }
        }
    }


    static final class CachedWorkerPool implements Runnable {
        private final long keepAliveTime;
        private final ConcurrentLinkedQueue<ThreadWorker> recycleWorkers;
        private final ScheduledExecutorService evictorService;

        CachedWorkerPool() {
            // This is 60 seconds in nanoseconds, 60_000_000_000, and it serves as both the idle
            // lifetime and the evictor period.
            keepAliveTime = TimeUnit.SECONDS.toNanos(60);
            recycleWorkers = new ConcurrentLinkedQueue<>();
            evictorService = Executors.newScheduledThreadPool(1, new CustomThreadFactory("AsyncRecycleThread"));
            // With a fixed 60 s delay, a worker released just after a pass has not yet expired at
            // the next pass and is destroyed at the one after, so idle workers live about 60 to
            // 120 seconds.
            evictorService.scheduleWithFixedDelay(this, keepAliveTime, keepAliveTime, TimeUnit.NANOSECONDS);
        }

        void destroyExpiredWorkers() {
            if (recycleWorkers.isEmpty()) {
                return;
            }

            long currentTimestamp = now();
            // Workers are appended in release order with expiry now + keepAliveTime, so expiries
            // rise along the queue and the scan stops at the first worker still alive.
            for (ThreadWorker worker : recycleWorkers) {
                if (worker.getExpirationTime() > currentTimestamp) {
                    return;
                }

                // remove fails when get() has polled the worker in the meantime; that worker is
                // then in use and is left running.
                if (!recycleWorkers.remove(worker)) {
                    continue;
                }

                worker.destroy();
            }
        }

        ThreadWorker get() {

            // poll can still return null if another thread empties the queue after isEmpty, hence
            // the loop; with nothing idle, a new worker and thread are made.
            while (!recycleWorkers.isEmpty()) {
                ThreadWorker current = recycleWorkers.poll();
                if (current != null) {
                    return current;
                }
            }
            return new ThreadWorker();
        }

        long now() {
            return System.nanoTime();
        }

        void release(ThreadWorker worker) {
            worker.setExpirationTime(now() + keepAliveTime);
            recycleWorkers.offer(worker);
        }

        @Override
        public void run() {
            destroyExpiredWorkers();
        }
    }


    static class Task implements Runnable {

        private ThreadWorker worker;
        private CachedWorkerPool pool;
        private Runnable actual;

        Task(ThreadWorker worker, CachedWorkerPool pool, Runnable actual) {
            this.worker = worker;
            this.pool = pool;
            this.actual = actual;
        }

        @Override
        public void run() {
            try {
                actual.run();
            } finally {
                pool.release(worker);
            }
        }
    }


    static class WrapCallable<V> implements Callable<V> {

        private Callable<V> callable;
        private CachedWorkerPool pool;
        private ThreadWorker worker;

        WrapCallable(Callable callable, CachedWorkerPool pool, ThreadWorker w) {
            this.callable = callable;
            this.pool = pool;
            this.worker = w;
        }

        @Override
        public V call() throws Exception {
            try {
                return callable.call();
            } finally {
                pool.release(worker);
            }
        }
    }

}
