package com.tuya.smart.asynclib.rx.observers;

import com.tuya.smart.asynclib.rx.Disposable;
import com.tuya.smart.asynclib.rx.Observer;

/**
 * Passes a value on through onPush only while the owning step is not disposed.
 */
public abstract class ObserverDisposable<T> implements Observer<T> {

    private final Disposable disposable;

    public ObserverDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void push(T t) {
        if (!disposable.isDisposed()) {
            onPush(t);
        }
    }

    protected abstract void onPush(T t);
}
