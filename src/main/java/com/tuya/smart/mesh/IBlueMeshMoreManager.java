package com.tuya.smart.mesh;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

/** The mesh bundle's manager of mesh groups and sub-devices. */
public interface IBlueMeshMoreManager {
    void dismissMeshGroup(GroupBean group, IResultCallback callback);
}
