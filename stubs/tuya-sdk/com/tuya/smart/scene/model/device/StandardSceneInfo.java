// Stand-in for the cloud SDK (not served): StandardSceneInfo, written from its callers.
package com.tuya.smart.scene.model.device;

public class StandardSceneInfo {
}
