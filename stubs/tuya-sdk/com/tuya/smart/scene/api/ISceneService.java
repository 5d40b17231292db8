// Stand-in for the cloud SDK (not served): ISceneService, written from its callers.
package com.tuya.smart.scene.api;

public interface ISceneService {
    default <T> T baseService() { return null; }
    default <T> T conditionService() { return null; }
    default <T> T deviceService() { return null; }
}
