/*
 * Base for the removal strategies. It gives subclasses factory helpers, backed by DeviceCoreProxy,
 * that return plain or MiveRen bluetooth mesh device and group handles. Subclasses implement
 * remove and report through the callback, because MultiRemoveManager advances its queue only from
 * that callback.
 */
package com.tuya.smart.commonbiz.manager.remove;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.commonbiz.utils.DeviceCoreProxy;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;
import com.tuya.smart.sdk.bean.SigMeshBean;

public abstract class AbsRemoveManager {

    ITuyaBlueMeshDevice getBlueMeshDeviceInstance(String meshId) {
        return DeviceCoreProxy.newBlueMeshDeviceInstance(meshId);
    }

    ITuyaBlueMeshGroup getBlueMeshGroupInstance(long groupId) {
        return DeviceCoreProxy.newBlueMeshGroupInstance(groupId);
    }

    SigMeshBean getMiveRenBean(String meshId) {
        ISigMeshManager manager = DeviceCoreProxy.getMiveRenInstance();
        // With no MiveRen manager there is no bean, and callers read null as the mesh not being a
        // MiveRen one.
        if (manager == null) {
            return null;
        }
        return manager.getMiveRenBean(meshId);
    }

    ITuyaBlueMeshDevice getMiveRenDeviceInstance(String meshId) {
        return DeviceCoreProxy.newMiveRenDeviceInstance(meshId);
    }

    ITuyaBlueMeshGroup getMiveRenGroupInstance(long groupId) {
        return DeviceCoreProxy.newMiveRenGroupInstance(groupId);
    }

    /**
     * Implementations must invoke the callback once per call; a second call would make the batch
     * chain process the rest of the list twice.
     */
    abstract void remove(String devOrGroupId,IResultCallback callback);
}
