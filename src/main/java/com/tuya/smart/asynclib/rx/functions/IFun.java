package com.tuya.smart.asynclib.rx.functions;

public interface IFun<T, R> {
    R call(T t);
}
