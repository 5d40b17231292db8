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

    /** The "more" screen's presenter of a mesh device, for the screen's view. */
    Object getMeshMorePresenter(android.content.Context context, android.content.Intent intent, Object view);

    /** The "more" screen's presenter of a mesh group, for the screen's view. */
    Object getMeshGroupPanelPresenter(android.content.Context context, android.content.Intent intent, Object view);

    /** The mesh panels' React Native module, for the panel's React context. */
    Object getMeshPanelManager(android.content.Context context);

    /** The model of a mesh device's information rows. */
    Object getMeshDevInfoModel(android.content.Context context, com.tuya.smart.android.common.utils.SafeHandler handler, String meshId, String devId);
}
