// Stand-in for the cloud SDK (not served): ITuyaBlueMeshClient, written from its callers.
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshClient {
    default void stopClient() { }
}
