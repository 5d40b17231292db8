/*
 * Adapts the shared IO scheduler to the ExecutorService interface. execute and submit take a
 * pooled worker, wrap the task so the worker is released when it finishes, and hand it to that
 * worker's single-thread executor; invokeAll and invokeAny go to the IO scheduler's shared cached
 * invoke pool. The lifecycle methods change nothing: shutdown does nothing, isShutdown,
 * isTerminated and awaitTermination return false, and shutdownNow returns null.
 */
package com.tuya.smart.asynclib.schedulers;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class TuyaScheduleExecutorService implements ExecutorService {

    private IOScheduler scheduler;

    public TuyaScheduleExecutorService() {
        this.scheduler = (IOScheduler) ThreadEnv.io();
    }

    /**
     * Null tasks are rejected with IllegalArgumentException rather than the NullPointerException
     * that ExecutorService usually specifies.
     */
    static void assertNotNull(Object object) throws IllegalArgumentException {
        if (object == null) {
            throw new IllegalArgumentException("The param cannot be null");
        }
    }

    private IOScheduler.ThreadWorker get() {
        return scheduler.workerPool.get();
    }

    @Override
    public void shutdown() {
        //ignore
    }

    @Override
    public List<Runnable> shutdownNow() {
        //ignore
        return null;
    }

    @Override
    public boolean isShutdown() {
        //ignore
        return false;
    }

    @Override
    public boolean isTerminated() {
        //ignore
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        //ignore
        return false;
    }

    @Override
    public void execute(Runnable command) {
        assertNotNull(command);
        IOScheduler.ThreadWorker worker = get();

        // The worker came from get() and stays out of the idle queue until the wrapper releases
        // it, so the evictor cannot shut its executor down in between.
        worker.exec.execute(scheduler.wrap(command, worker));
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return scheduler.offerForInvoke().invokeAll(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return scheduler.offerForInvoke().invokeAny(tasks);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        assertNotNull(task);
        IOScheduler.ThreadWorker worker = get();

        // The Future comes from the worker's own executor; its value is the wrapped callable's
        // result, and the worker is released inside call() before the Future completes.
        return worker.exec.submit(scheduler.wrap(task, worker));
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return scheduler.offerForInvoke().invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return scheduler.offerForInvoke().invokeAny(tasks, timeout, unit);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        assertNotNull(task);
        IOScheduler.ThreadWorker worker = get();

        // The Future yields result once the wrapped runnable completes normally.
        return worker.exec.submit(scheduler.wrap(task, worker), result);
    }

    @Override
    public Future<?> submit(Runnable task) {
        assertNotNull(task);
        IOScheduler.ThreadWorker worker = get();

        return worker.exec.submit(scheduler.wrap(task, worker));
    }
}
