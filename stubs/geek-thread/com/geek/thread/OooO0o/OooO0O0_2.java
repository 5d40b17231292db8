// Stand-in for the GeekThread pool library (not served): a task with its priority.
package com.geek.thread.OooO0o;

import com.geek.thread.ThreadPriority;

public abstract class OooO0O0_2 implements Runnable, Comparable<OooO0O0_2> {
    private final ThreadPriority priority;

    public OooO0O0_2(ThreadPriority priority) {
        this.priority = priority;
    }

    public ThreadPriority getPriority() {
        return priority;
    }

    @Override
    public int compareTo(OooO0O0_2 other) {
        return other.priority.ordinal() - priority.ordinal();
    }
}
