package com.tuya.smart.asynclib.rx.observers;

import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.schedulers.Scheduler;

/**
 * Hands each value to the observer on the given scheduler (Async.nextOn).
 */
public class WrapThread<T> implements Observer<T> {

    private final Observer<T> observer;
    private final Scheduler scheduler;

    public WrapThread(Observer<T> observer, Scheduler scheduler) {
        this.observer = observer;
        this.scheduler = scheduler;
    }

    @Override
    public void push(final T t) {
        if (observer == null) {
            return;
        }
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                observer.push(t);
            }
        });
    }
}
