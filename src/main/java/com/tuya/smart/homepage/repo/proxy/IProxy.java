package com.tuya.smart.homepage.repo.proxy;

/** Stands for an object that is reached when it is used. */
public interface IProxy<T> {
    T getRealSubject();
}
