// Stand-in for the cloud SDK (not served): ITuyaBlueMeshSearch, written from its callers.
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshSearch {
    default void startSearch() { }
    default void stopSearch() { }
}
