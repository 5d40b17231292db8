package com.tuya.smart.asynclib.rx;

/**
 * Receives the values of an Async chain.
 */
public interface Observer<T> {
    void push(T t);
}
