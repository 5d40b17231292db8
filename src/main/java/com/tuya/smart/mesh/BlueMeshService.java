package com.tuya.smart.mesh;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sdk.api.IDevListener;

/** The Bluetooth mesh bundle's service (a bundle's service API): its mesh manager. */
public abstract class BlueMeshService extends MicroService {
    public abstract IBlueMeshMoreManager getBlueMeshMoreManager();

    /** Listens to a mesh sub-device's reports through the mesh. */
    public abstract void registerMeshDevListener(String devId, IDevListener listener);

    public abstract void unregisterMeshDevListener(String devId, IDevListener listener);
}
