package com.tuya.smart.panelsplitcaller.api;

/** Answers when the split bundle's base engine may run. */
public interface EnableSplitCallback {
    void onSuccess();
}
