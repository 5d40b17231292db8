// Stand-in for the cloud SDK (not served): ITuyaActivator, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    default void onDestroy() { }
    default void start() { }
    default void stop() { }
}
