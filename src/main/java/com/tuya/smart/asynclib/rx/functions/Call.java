package com.tuya.smart.asynclib.rx.functions;

import com.tuya.smart.asynclib.rx.Observer;
import com.tuya.smart.asynclib.rx.OnAttach;

/**
 * A first step that only does work and produces nothing; the observer gets a null when it is done.
 */
public abstract class Call<T> implements OnAttach<T> {

    public abstract void call();

    @Override
    public void attach(Observer<? super T> observer) {
        call();
        if (observer != null) {
            observer.push(null);
        }
    }
}
