/*
 * Runs computation tasks on one shared scheduled pool sized to the processor count, either at once
 * or after a delay in milliseconds; getExecutor hands that same pool to ThreadEnv.
 */
package com.tuya.smart.asynclib.schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 计算线程状态
 */
class ComputationScheduler implements Scheduler {

    private final ScheduledExecutorService executor;

    ComputationScheduler() {
        // Priority 10 is Thread.MAX_PRIORITY, and the threads are daemons named
        // ComputationThread-1, -2 and so on.
        executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors(), new CustomThreadFactory("ComputationThread", 10));
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public void executeDelay(Runnable runnable, long timeUnit) {
        executor.schedule(runnable, timeUnit, TimeUnit.MILLISECONDS);
    }

    ScheduledExecutorService getExecutor() {
        return executor;
    }
}
