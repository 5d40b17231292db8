/*
 * A process-wide singleton that keeps one DexLoaderBase and one TaskState per AuthCallback name,
 * and supplies a shared single-thread executor. getTask creates a TaskRunner on the first request
 * for a name, stores it and calls TaskRecorder.record, while getState creates the state entry
 * lazily. Each map is guarded by synchronizing on the map itself, and both lookups return null for
 * a callback that fails isValid.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager {

    /**
     * Threads are named "amapD#" followed by a counter that starts at 1.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger mThreadId = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "amapD#" + this.mThreadId.getAndIncrement());
        }
    };
    private static final TaskManager instance = new TaskManager();

    private ExecutorService executor = null;

    private final Map<String, DexLoaderBase> taskMap = new HashMap<String, DexLoaderBase>();
    private final Map<String, TaskState> stateMap = new HashMap<String, TaskState>();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return instance;
    }

    public ExecutorService getExecutor() {
        try {
            if (this.executor == null || this.executor.isShutdown()) {
                // One core and one maximum thread run tasks strictly one at a time; once 128 tasks
                // are waiting, ThreadPoolExecutor's default policy rejects further submissions
                // with an exception.
                this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(128), threadFactory);
            }
        } catch (Throwable th) {
        }
        return this.executor;
    }

    /**
     * The flags are volatile so threads see each other's updates without holding a lock.
     */
    class TaskState {
        volatile boolean finished = false;
        volatile boolean running = false;

        TaskState() {
        }
    }

    private boolean isValid(AuthCallback info) {
        // Both version and name must be non-empty, yet only name is used as the map key.
        return info != null && !TextUtils.isEmpty(info.getVersion()) && !TextUtils.isEmpty(info.getName());
    }

    TaskState getState(AuthCallback info) {
        synchronized (this.stateMap) {
            if (!isValid(info)) {
                return null;
            }
            // Keyed by name alone, so callbacks with the same name but different versions share
            // one state.
            String key = info.getName();
            TaskState taskState = this.stateMap.get(key);
            if (taskState == null) {
                try {
                    taskState = new TaskState();
                } catch (Throwable th) {
                    // If construction fails, null is returned and nothing is stored.
                    return taskState;
                }
                try {
                    this.stateMap.put(key, taskState);
                } catch (Throwable th2) {
                }
            }
            return taskState;
        }
    }

    DexLoaderBase getTask(Context context, AuthCallback info) throws Exception {
        if (isValid(info) && context != null) {
            String key = info.getName();
            synchronized (this.taskMap) {
                DexLoaderBase task = this.taskMap.get(key);
                if (task == null) {
                    TaskRunner runner;
                    try {
                        // The runner receives the application context rather than the caller's
                        // context.
                        runner = new TaskRunner(context.getApplicationContext(), info, true);
                    } catch (Throwable th) {
                        return task;
                    }
                    try {
                        // Recording happens only on first creation for a name; if it throws, the
                        // runner is still stored and returned.
                        this.taskMap.put(key, runner);
                        TaskRecorder.record(context, info);
                    } catch (Throwable th2) {
                    }
                    task = runner;
                }
                return task;
            }
        }
        return null;
    }
}
