/*
 * Process-wide holder for three pluggable scene providers (family, location, map), created lazily
 * through a holder class. Each setter replaces the stored provider, and each getter returns
 * whatever was last set.
 */
package com.tuya.smart.scene.ext.api;

import com.tuya.smart.scene.ext.api.bridge.ISceneFamilyProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneLocationProvider;
import com.tuya.smart.scene.ext.api.bridge.ISceneMapProvider;

public class SceneExtProviderManager {

    private static class SingleInstance {
        private static final SceneExtProviderManager INSTANCE = new SceneExtProviderManager();
    }

    public static SceneExtProviderManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * Each provider is null until its setter runs, and passing null clears it, so callers of the
     * getters must handle null.
     */
    private ISceneFamilyProvider mSceneFamilyProvider;
    private ISceneLocationProvider mSceneLocationProvider;
    private ISceneMapProvider mSceneMapProvider;

    public ISceneFamilyProvider getSceneFamilyProvider() {
        return mSceneFamilyProvider;
    }

    public ISceneLocationProvider getSceneLocationProvider() {
        return mSceneLocationProvider;
    }

    public ISceneMapProvider getSceneMapProvider() {
        return mSceneMapProvider;
    }

    public void setSceneFamilyProvider(ISceneFamilyProvider sceneFamilyProvider) {
        this.mSceneFamilyProvider = sceneFamilyProvider;
    }

    public void setSceneLocationProvider(ISceneLocationProvider sceneLocationProvider) {
        this.mSceneLocationProvider = sceneLocationProvider;
    }

    public void setSceneMapProvider(ISceneMapProvider sceneMapProvider) {
        this.mSceneMapProvider = sceneMapProvider;
    }
}
