/*
 * Groups three Executors, for disk work, network work and the UI scheduler, behind final getters.
 * The public constructor builds the default ones, while the package-visible constructor lets tests
 * inject their own.
 */
package com.tuya.smart.arch.clean.util;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tuya.smart.asynclib.schedulers.Scheduler;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.util.concurrent.Executor;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    private final Executor diskIO;

    private final Executor networkIO;

    private final Executor mainThread;

    @VisibleForTesting
    AppExecutors(Executor diskIO, Executor networkIO,
                 Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        // The disk and network defaults both take their executor from ThreadEnv.ioExecutor().
        this(new DiskIOThreadExecutor(), new NetworkIOThreadExecutor(),
                new MainThreadExecutor());
    }

    public final Executor diskIO() {
        return diskIO;
    }

    public final Executor mainThread() {
        return mainThread;
    }

    public final Executor networkIO() {
        return networkIO;
    }


    /**
     * Forwards every command to the Scheduler taken once from ThreadEnv.ui() when this executor is
     * created.
     */
    private static class MainThreadExecutor implements Executor {
        private final Scheduler mUIScheduler = ThreadEnv.ui();

        MainThreadExecutor() {
        }

        @Override
        public void execute(@NonNull Runnable command) {
            mUIScheduler.execute(command);
        }
    }
}
