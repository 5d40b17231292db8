/*
 * Looks up the Bluetooth mesh micro-service by its interface name through MicroServiceManager and
 * asks it for a mesh panel presenter for the given activity and device id. Returns null when no
 * such service is registered.
 */
package com.tuya.smart.panel.action;

import android.app.Activity;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.panel.base.presenter.TYRCTPanelPresenter;

public class BlueMeshServiceManager {
    public static TYRCTPanelPresenter getTYRCTMeshPanelPresenter(final Activity activity, String devId) {
        BlueMeshService blueMeshService =
                (BlueMeshService) MicroServiceManager.getInstance().findServiceByInterface(BlueMeshService.class.getName());
        if (null != blueMeshService) {
            return (TYRCTPanelPresenter) blueMeshService.getTYRCTMeshPanelPresenter(activity, devId);
        }
        return null;
    }
}
