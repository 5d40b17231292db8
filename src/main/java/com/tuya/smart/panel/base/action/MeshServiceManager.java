/*
 * Static access to the Bluetooth mesh service, found through MicroServiceManager by interface
 * name. The getters return the mesh more-manager or presenters built by the service, cast to
 * RNPanelPresenter or PanelMorePresenter, and return null when the service or manager is absent.
 * The three operations delegate to the more-manager. When the manager is absent they report
 * failure through the callback at once, so the callback must be non-null. Any result that is not
 * of the expected presenter type makes the cast throw ClassCastException.
 */
package com.tuya.smart.panel.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.panel.base.presenter.PanelMorePresenter;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;

public final class MeshServiceManager {

    private MeshServiceManager() {
    }

    /**
     * The shared lookup behind the more-presenter getters and the three operations; null means no
     * mesh service is registered.
     */
    public static IBlueMeshMoreManager getBlueMeshMoreManager() {
        BlueMeshService meshService = (BlueMeshService) MicroServiceManager.getInstance().findServiceByInterface(BlueMeshService.class.getName());
        if (null != meshService) {
            return meshService.getBlueMeshMoreManager();
        }
        return null;
    }

    /**
     * The service returns a general type that is cast here, so callers get RNPanelPresenter or
     * null.
     */
    public static RNPanelPresenter getMeshPanelPresenter(Activity activity, String meshId) {
        BlueMeshService meshService = (BlueMeshService) MicroServiceManager.getInstance().findServiceByInterface(BlueMeshService.class.getName());
        if (null != meshService) {
            return (RNPanelPresenter) meshService.getMeshPanelPresenter(activity, meshId);
        }
        return null;
    }

    /**
     * Same as the device panel lookup, with the group id passed through to target one mesh group.
     */
    public static RNPanelPresenter getMeshGroupPanelPresenter(Activity activity, String meshId, long groupId) {
        BlueMeshService meshService = (BlueMeshService) MicroServiceManager.getInstance().findServiceByInterface(BlueMeshService.class.getName());
        if (null != meshService) {
            return (RNPanelPresenter) meshService.getMeshGroupPanelPresenter(activity, meshId, groupId);
        }
        return null;
    }

    /**
     * Goes through getBlueMeshMoreManager, so a missing service or a missing manager both yield
     * null.
     */
    public static PanelMorePresenter getMeshMorePresenter(Context activity, Intent intent, IPanelMoreView panelMoreView) {
        IBlueMeshMoreManager meshMoreManager = getBlueMeshMoreManager();
        if (null != meshMoreManager) {
            return (PanelMorePresenter) meshMoreManager.getMeshMorePresenter(activity, intent, panelMoreView);
        }
        return null;
    }

    /**
     * Delegates to the manager's getMeshGroupPanelPresenter and casts its result to
     * PanelMorePresenter.
     */
    public static PanelMorePresenter getMeshGroupMorePresenter(Context activity, Intent intent, IPanelMoreView panelMoreView) {
        IBlueMeshMoreManager meshMoreManager = getBlueMeshMoreManager();
        if (null != meshMoreManager) {
            return (PanelMorePresenter) meshMoreManager.getMeshGroupPanelPresenter(activity, intent, panelMoreView);
        }
        return null;
    }

    /**
     * When the manager is absent, failure is reported through the callback synchronously instead
     * of by return value or exception.
     */
    public static void queryMeshDeviceInfo(String meshId, String devId, ArrayList<Object> nodes, IResultCallback resultCallback) {
        IBlueMeshMoreManager meshMoreManager = getBlueMeshMoreManager();
        if (null != meshMoreManager) {
            meshMoreManager.queryMeshDeviceInfo(meshId, devId, nodes, resultCallback);
        } else {
            resultCallback.onError("", "MeshMoreManager not find");
        }
    }

    /**
     * Same fallback as queryMeshDeviceInfo: without a manager the callback's onError runs on the
     * calling thread.
     */
    public static void dismissMeshGroup(GroupBean groupBean, IResultCallback resultCallback) {
        IBlueMeshMoreManager meshMoreManager = getBlueMeshMoreManager();
        if (null != meshMoreManager) {
            meshMoreManager.dismissMeshGroup(groupBean, resultCallback);
        } else {
            resultCallback.onError("", "MeshMoreManager not find");
        }
    }

    /**
     * Unbinds a sub-device through the manager, or reports the same not-found error when no
     * manager exists.
     */
    public static void unBindMeshSubDevice(String meshId, String devId, IResultCallback resultCallback) {
        IBlueMeshMoreManager meshMoreManager = getBlueMeshMoreManager();
        if (null != meshMoreManager) {
            meshMoreManager.unBindMeshSubDevice(meshId, devId, resultCallback);
        } else {
            resultCallback.onError("", "MeshMoreManager not find");
        }
    }
}
