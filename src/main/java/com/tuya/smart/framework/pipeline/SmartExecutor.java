package com.tuya.smart.framework.pipeline;

import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.util.concurrent.Executor;

/**
 * The application's executor: the IO pool unless SmartInitializer.init hands in another.
 */
public class SmartExecutor {

    private static final SmartExecutor INSTANCE = new SmartExecutor();

    private volatile Executor executor;

    public static SmartExecutor getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        if (executor == null) {
            executor = ThreadEnv.ioExecutor();
        }
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }
}
