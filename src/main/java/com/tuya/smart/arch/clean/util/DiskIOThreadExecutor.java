/*
 * Package-private Executor that forwards each command to the executor obtained from
 * ThreadEnv.ioExecutor() when the instance is created.
 */
package com.tuya.smart.arch.clean.util;

import androidx.annotation.NonNull;

import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.util.concurrent.Executor;

class DiskIOThreadExecutor implements Executor {

    private final Executor mDiskIO = ThreadEnv.ioExecutor();

    public DiskIOThreadExecutor() {
    }

    @Override
    public void execute(@NonNull Runnable command) {
        mDiskIO.execute(command);
    }
}
