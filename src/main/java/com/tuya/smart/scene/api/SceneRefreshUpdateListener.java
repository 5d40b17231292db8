/*
 * Argument-free callback that a SceneRefreshService implementation can invoke to signal a scene
 * refresh.
 */
package com.tuya.smart.scene.api;

public interface SceneRefreshUpdateListener {
    void onSceneRefreshUpdate();
}
