package com.tuya.smart.asynclib.schedulers;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The AtomicLong value itself is the thread counter, so names run prefix-1, prefix-2 and so on
 * without a separate field.
 */
public class CustomThreadFactory extends AtomicLong implements ThreadFactory {

    private String prefix;

    private int priority;

    /**
     * Creates a default ThreadFactory using the supplied name prefix
     * and {@link Thread#NORM_PRIORITY} as priority.
     *
     * @param prefix the prefix of the thread names
     */
    public CustomThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    /**
     * Creates a ThreadFactory with the given prefix for thread names and the given
     * priority.
     *
     * @param prefix   the prefix of the thread names
     * @param priority the priority of the created Threads, values are clamped
     *                 between {@link Thread#MIN_PRIORITY} and {@link Thread#MAX_PRIORITY}
     *                 by this constructor
     */
    public CustomThreadFactory(String prefix, int priority) {
        this.prefix = prefix;
        // Clamps out-of-range priorities, for example 15 becomes 10 and 0 becomes 1, so
        // setPriority never throws for them.
        this.priority = Math.min(Thread.MAX_PRIORITY, Math.max(Thread.MIN_PRIORITY, priority));
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet makes numbering start at 1 and stay unique across concurrent callers.
        Thread t = new Thread(r, prefix + "-" + incrementAndGet());
        t.setPriority(priority);
        // Daemon threads never block JVM exit, so pending work may be dropped at shutdown.
        t.setDaemon(true);
        return t;
    }
}
