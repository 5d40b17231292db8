// Stand-in for the cloud SDK (not served): the mesh plug-in's status cache, written from its caller
// (commonbiz DeviceTool). There is no mesh radio here, so no mesh sub-device has cached data points.
package com.tuya.smart.interior.api;

import java.util.Map;

public interface ITuyaBlueMeshStatus {
    /** A mesh sub-device's data points as the mesh last reported them; null when none are cached. */
    Map<String, Object> getMeshDeviceCacheDps(String meshId, String nodeId);
}
