package com.tuya.smart.bluemesh;

import android.app.Activity;

import com.tuya.smart.bluemesh.widget.MeshMoreManager;
import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.panel.base.presenter.TYRCTSmartPanelPresenter;
import com.tuya.smart.panel.base.presenter.v2.RNMeshDevicePanelPresenterV2;
import com.tuya.smart.panel.base.presenter.v2.group.RNMeshGroupPanelPresenterV2;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * The mesh bundle's service (registered in the service table): its more-manager, a mesh device's listeners on the
 * device, and the mesh device's and mesh group's panel presenters.
 */
public class BlueMeshServiceImpl extends BlueMeshService {
    private final Map<IDevListener, ITuyaDevice> mListened = new HashMap<>();

    @Override
    public IBlueMeshMoreManager getBlueMeshMoreManager() {
        return new MeshMoreManager();
    }

    @Override
    public void registerMeshDevListener(String devId, IDevListener listener) {
        ITuyaDevice device = InnerDeviceCoreProxy.newDeviceInstance(devId);
        device.registerDevListener(listener);
        mListened.put(listener, device);
    }

    @Override
    public void unregisterMeshDevListener(String devId, IDevListener listener) {
        ITuyaDevice device = mListened.remove(listener);
        if (device != null) {
            device.onDestroy();
        }
    }

    @Override
    public Object getMeshPanelPresenter(Activity activity, String devId) {
        return new RNMeshDevicePanelPresenterV2(activity, devId);
    }

    /** devId: the group's first device, as the panel's factory hands it. */
    @Override
    public Object getMeshGroupPanelPresenter(Activity activity, String devId, long groupId) {
        return new RNMeshGroupPanelPresenterV2(activity, groupId, devId);
    }

    @Override
    public Object getTYRCTMeshPanelPresenter(Activity activity, String devId) {
        return new TYRCTSmartPanelPresenter(activity, false, devId, -1L);
    }
}
