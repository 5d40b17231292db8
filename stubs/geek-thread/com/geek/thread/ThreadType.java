// Stand-in for the GeekThread pool library (not served): the pool a task runs in.
package com.geek.thread;

public enum ThreadType {
    NORMAL_THREAD, REAL_TIME_THREAD, BACKGROUND_THREAD
}
