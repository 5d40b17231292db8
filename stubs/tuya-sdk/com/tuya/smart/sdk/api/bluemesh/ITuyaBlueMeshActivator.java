// Stand-in for the cloud SDK (not served): ITuyaBlueMeshActivator, written from its callers.
package com.tuya.smart.sdk.api.bluemesh;

public interface ITuyaBlueMeshActivator {
    default void startActivator() { }
    default void stopActivator() { }
}
