package com.tuya.smart.mesh;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sdk.api.IDevListener;

/** The Bluetooth mesh bundle's service (a bundle's service API): its mesh manager and the mesh panels' presenters. */
public abstract class BlueMeshService extends MicroService {
    public abstract IBlueMeshMoreManager getBlueMeshMoreManager();

    /** Listens to a mesh sub-device's reports through the mesh. */
    public abstract void registerMeshDevListener(String devId, IDevListener listener);

    public abstract void unregisterMeshDevListener(String devId, IDevListener listener);

    /** A mesh device's React Native panel presenter. */
    public abstract Object getMeshPanelPresenter(Activity activity, String devId);

    /** A mesh group's React Native panel presenter. */
    public abstract Object getMeshGroupPanelPresenter(Activity activity, String meshId, long groupId);

    /** A mesh device's container panel presenter. */
    public abstract Object getTYRCTMeshPanelPresenter(Activity activity, String devId);
}
