package com.tuya.smart.asynclib.rx;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
