// Stand-in for the cloud SDK (not served): ISceneService, written from its callers.
package com.tuya.smart.scene.api;

public interface ISceneService {
}
