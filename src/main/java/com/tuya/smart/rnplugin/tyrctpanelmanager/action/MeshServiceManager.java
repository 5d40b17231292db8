/*
 * Static helpers that reach the Bluetooth mesh service through the service registry, looking it up
 * again on every call. The getters return the mesh manager or a panel presenter, and the query and
 * unbind methods forward to that manager. When the service is absent, the getters return null,
 * while the two callback methods report it through onError with an empty code, so the callback
 * still gets an answer.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.action;

import android.app.Activity;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;

public class MeshServiceManager {

    public static IBlueMeshMoreManager getBlueMeshMoreManager() {
        BlueMeshService blueMeshService = (BlueMeshService) MicroServiceManager.getInstance().findServiceByInterface(BlueMeshService.class.getName());
        if (blueMeshService != null) {
            return blueMeshService.getBlueMeshMoreManager();
        }
        return null;
    }

    /**
     * destNodeIds is passed to the mesh service unchanged. The result is cast to RNPanelPresenter,
     * so a presenter of another type would throw ClassCastException here.
     */
    public static RNPanelPresenter getMeshGroupPanelPresenter(Activity activity, String meshId, long destNodeIds) {
        BlueMeshService blueMeshService = (BlueMeshService) MicroServiceManager.getInstance().findServiceByInterface(BlueMeshService.class.getName());
        if (blueMeshService != null) {
            return (RNPanelPresenter) blueMeshService.getMeshGroupPanelPresenter(activity, meshId, destNodeIds);
        }
        return null;
    }

    public static RNPanelPresenter getMeshPanelPresenter(Activity activity, String meshId) {
        BlueMeshService blueMeshService = (BlueMeshService) MicroServiceManager.getInstance().findServiceByInterface(BlueMeshService.class.getName());
        if (blueMeshService != null) {
            return (RNPanelPresenter) blueMeshService.getMeshPanelPresenter(activity, meshId);
        }
        return null;
    }

    /**
     * The list is forwarded as it is, and how it is filled or read is left to the mesh manager.
     * iResultCallback must be non-null, because the fallback branch calls onError on it directly.
     */
    public static void queryMeshDeviceInfo(final String meshId, final String nodeId, final ArrayList<Object> list, final IResultCallback iResultCallback) {
        IBlueMeshMoreManager blueMeshMoreManager = getBlueMeshMoreManager();
        if (blueMeshMoreManager != null) {
            blueMeshMoreManager.queryMeshDeviceInfo(meshId, nodeId, list, iResultCallback);
        } else {
            iResultCallback.onError("", "MeshMoreManager not find");
        }
    }

    /**
     * Uses the same fallback as queryMeshDeviceInfo: a missing mesh manager becomes an onError
     * call with an empty code and a not-found message.
     */
    public static void unBindMeshSubDevice(final String meshId, final String nodeId, final IResultCallback iResultCallback) {
        IBlueMeshMoreManager blueMeshMoreManager = getBlueMeshMoreManager();
        if (blueMeshMoreManager != null) {
            blueMeshMoreManager.unBindMeshSubDevice(meshId, nodeId, iResultCallback);
        } else {
            iResultCallback.onError("", "MeshMoreManager not find");
        }
    }
}
