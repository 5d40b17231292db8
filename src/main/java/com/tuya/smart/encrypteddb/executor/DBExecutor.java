package com.tuya.smart.encrypteddb.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The encrypted database's worker: one thread, so its writes run in the order they are given. */
public final class DBExecutor {
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "encrypted-db");
        t.setDaemon(true);
        return t;
    });

    private DBExecutor() {
    }

    public static ExecutorService singleThread() {
        return SINGLE;
    }
}
