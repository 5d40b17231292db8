// Stand-in for the cloud SDK (not served): ITuyaBlueMeshConfig, written from its callers.
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshConfig {
}
