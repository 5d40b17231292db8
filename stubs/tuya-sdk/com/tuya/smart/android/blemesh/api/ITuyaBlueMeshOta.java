// Stand-in for the cloud SDK (not served): ITuyaBlueMeshOta, written from its callers.
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshOta {
    default void onDestroy() { }
    default void startOta() { }
}
