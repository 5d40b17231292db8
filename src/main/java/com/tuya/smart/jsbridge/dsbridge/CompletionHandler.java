package com.tuya.smart.jsbridge.dsbridge;

/** The answer of a bridge call to the page (DSBridge's completion handler). */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
