/*
 * Public Executor that forwards each command to the executor obtained from ThreadEnv.ioExecutor()
 * at construction.
 */
package com.tuya.smart.arch.clean.util;

import androidx.annotation.NonNull;

import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.util.concurrent.Executor;

public class NetworkIOThreadExecutor implements Executor {

    private final Executor mNetworkIO = ThreadEnv.ioExecutor();

    @Override
    public void execute(@NonNull Runnable command) {
        mNetworkIO.execute(command);
    }
}
