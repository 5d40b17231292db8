package com.tuya.smart.asynclib.rx.Attaches;

import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;

/**
 * A first step whose value arrives later: call gets a Resolve and hands the value to it, from any
 * thread.
 */
public abstract class Promise<T> implements OnAttach<T> {

    public interface Resolve<T> {
        void resolve(T t);
    }

    public abstract void call(Resolve<T> resolve);

    @Override
    public void attach(final Observer<? super T> observer) {
        call(new Resolve<T>() {
            @Override
            public void resolve(T t) {
                if (observer != null) {
                    observer.push(t);
                }
            }
        });
    }
}
