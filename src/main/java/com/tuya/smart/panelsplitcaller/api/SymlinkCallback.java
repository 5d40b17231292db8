package com.tuya.smart.panelsplitcaller.api;

/** Answers the linking of a panel's folder for the split bundle's engine. */
public interface SymlinkCallback {
    void onSuccess();

    void onFailed(int errorCode);
}
