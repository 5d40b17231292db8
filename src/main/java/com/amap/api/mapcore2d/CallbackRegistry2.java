/*
 * Process-wide singleton that keeps Tasks in registration order and runs them all through runAll.
 */
package com.amap.api.mapcore2d;

import java.util.ArrayList;

class CallbackRegistry2 {
    private ArrayList<Task> listeners = new ArrayList<>();
    private static CallbackRegistry2 instance = new CallbackRegistry2();

    public interface Task {
        void execute();
    }

    public static CallbackRegistry2 getInstance() {
        return instance;
    }

    /**
     * A task that registers or unregisters during this loop makes the iterator throw
     * ConcurrentModificationException.
     */
    public void runAll() {
        for (Task listener : listeners) {
            if (listener != null) {
                listener.execute();
            }
        }
    }

    public void unregister(Task listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Nulls are ignored; adding a task twice makes it run twice.
     */
    public void register(Task listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
