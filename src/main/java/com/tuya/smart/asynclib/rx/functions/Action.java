package com.tuya.smart.asynclib.rx.functions;

import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;

/**
 * A first step that only produces: its value goes to the observer.
 */
public abstract class Action<T> implements OnAttach<T> {

    public abstract T call();

    @Override
    public void attach(Observer<? super T> observer) {
        T value = call();
        if (observer != null) {
            observer.push(value);
        }
    }
}
