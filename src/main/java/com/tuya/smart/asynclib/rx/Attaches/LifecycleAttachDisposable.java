/*
 * Lifecycle-bound chain link whose inherited AtomicBoolean value is its disposed flag. ON_DESTROY
 * or dispose() flips it from false to true, and nothing sets it back. attach forwards to the
 * parent only while the flag is still false, wrapping the observer in an ObserverDisposable bound
 * to this link.
 */
package com.tuya.smart.asynclib.rx.Attaches;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tuya.smart.asynclib.rx.Disposable;
import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;
import com.tuya.smart.asynclib.rx.observers.ObserverDisposable;

import java.util.concurrent.atomic.AtomicBoolean;

public class LifecycleAttachDisposable<T> extends AtomicBoolean implements OnAttach<T>, Disposable {
    protected OnAttach parent;
    private LifecycleEventObserver eventObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                LifecycleAttachDisposable.this.compareAndSet(false, true);
            }
        }
    };

    public LifecycleAttachDisposable(OnAttach p, Lifecycle lifecycle) {
        this.parent = p;
        lifecycle.addObserver(eventObserver);
    }

    @Override
    public void attach(final Observer<? super T> observer) {
        // Checked once at attach time; a destroy after this point does not stop the parent's
        // attach from this link.
        if (!this.get()) {
            parent.attach(new ObserverDisposable<T>(this) {
                @Override
                protected void onPush(T t) {
                    observer.push(t);
                }
            });
        }
    }

    @Override
    public void dispose() {
        this.compareAndSet(false, true);
    }

    @Override
    public boolean isDisposed() {
        return this.get();
    }
}
