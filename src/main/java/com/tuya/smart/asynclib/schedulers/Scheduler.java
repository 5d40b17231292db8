package com.tuya.smart.asynclib.schedulers;

/**
 * Runs work on its thread or pool (ThreadEnv hands out the shared ones).
 */
public interface Scheduler {
    void execute(Runnable runnable);

    /**
     * @param timeUnit the delay in milliseconds
     */
    void executeDelay(Runnable runnable, long timeUnit);
}
