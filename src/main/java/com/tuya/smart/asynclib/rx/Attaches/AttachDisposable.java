/*
 * Base for chain links that holds a parent OnAttach and takes its disposed state from that parent
 * when the parent is Disposable; otherwise it never reports disposed. attach drops the observer if
 * disposed at call time, and hands subclasses either the raw observer or an ObserverDisposable
 * bound to this link.
 */
package com.tuya.smart.asynclib.rx.Attaches;

import com.tuya.smart.asynclib.rx.Disposable;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;
import com.tuya.smart.asynclib.rx.observers.ObserverDisposable;

public abstract class AttachDisposable<T> implements OnAttach<T>, Disposable {
    private Disposable disposable;
    private OnAttach parent;

    public AttachDisposable(OnAttach p) {
        this.parent = p;
        this.disposable = p instanceof Disposable ? (Disposable) p : null;
    }

    @Override
    public final void attach(final Observer<? super T> observer) {
        if (!isDisposed()) {
            if (disposable == null) {
                onAttach(observer);
            } else {
                onAttach(new ObserverDisposable<T>(this) {
                    @Override
                    protected void onPush(T t) {
                        observer.push(t);
                    }
                });
            }
        }
    }

    protected abstract void onAttach(Observer<? super T> observer);


    /**
     * Disposal is read from the parent only; this method changes no state.
     */
    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return disposable == null ? false : disposable.isDisposed();
    }


}
