// Stand-in for the cloud SDK (not served): ITuyaCameraDevActivator, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaCameraDevActivator {
    default void createQRCode() { }
    default void onDestroy() { }
    default void start() { }
    default void stop() { }
}
