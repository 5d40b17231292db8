package com.tuya.smart.asynclib.rx;

/**
 * One step of an Async chain: run when the chain is attached, pushing its values to the observer.
 */
public interface OnAttach<T> {
    void attach(Observer<? super T> observer);
}
