package com.tuya.smart.mesh;

import com.tuya.smart.api.service.MicroService;

/** The Bluetooth mesh bundle's service (a bundle's service API): its mesh manager. */
public abstract class BlueMeshService extends MicroService {
    public abstract IBlueMeshMoreManager getBlueMeshMoreManager();
}
