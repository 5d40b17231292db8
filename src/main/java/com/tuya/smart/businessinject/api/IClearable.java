package com.tuya.smart.businessinject.api;

/** Something that drops what it holds when it is destroyed. */
public interface IClearable {
    void onDestroy();
}
