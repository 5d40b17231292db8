/*
 * Abstract micro-service contract: listeners register and unregister, and sceneRefreshUpdate
 * triggers a refresh notification whose delivery is left to implementations.
 */
package com.tuya.smart.scene.api;

import com.tuya.smart.api.service.MicroService;

public abstract class SceneRefreshService extends MicroService {
    public abstract void registerSceneRefreshUpdateListener(SceneRefreshUpdateListener listener);

    public abstract void unRegisterSceneRefreshUpdateListener(SceneRefreshUpdateListener listener);

    public abstract void sceneRefreshUpdate();
}
