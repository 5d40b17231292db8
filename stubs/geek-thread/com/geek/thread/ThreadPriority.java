// Stand-in for the GeekThread pool library (not served): a task's priority.
package com.geek.thread;

public enum ThreadPriority {
    LOW, NORMAL, HIGH
}
