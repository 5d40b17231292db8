// Stand-in for the GeekThread pool library (not served): a task with its priority (named by its use).
package com.geek.thread.task;

import com.geek.thread.ThreadPriority;

public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    private final ThreadPriority priority;

    public PriorityRunnable(ThreadPriority priority) {
        this.priority = priority;
    }

    public ThreadPriority getPriority() {
        return priority;
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        return other.priority.ordinal() - priority.ordinal();
    }
}
