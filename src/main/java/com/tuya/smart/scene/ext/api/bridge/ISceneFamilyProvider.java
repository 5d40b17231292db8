package com.tuya.smart.scene.ext.api.bridge;

/**
 * A host's source of the current home for the scene bundle (set through SceneBusinessManager).
 */
public interface ISceneFamilyProvider {
    long getCurrentHomeId();
}
