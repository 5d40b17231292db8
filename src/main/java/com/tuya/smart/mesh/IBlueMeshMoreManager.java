package com.tuya.smart.mesh;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

/** The mesh bundle's manager of mesh groups and sub-devices. */
public interface IBlueMeshMoreManager {
    void dismissMeshGroup(GroupBean group, IResultCallback callback);

    /** Asks a mesh sub-device (by its node) for the data points listed. */
    void queryMeshDeviceInfo(String meshId, String nodeId, java.util.ArrayList<Object> dpIds, IResultCallback callback);

    /** Removes a sub-device (by its node) from the mesh. */
    void unBindMeshSubDevice(String meshId, String nodeId, IResultCallback callback);
}
