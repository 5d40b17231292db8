// Stand-in for the cloud SDK (not served): SceneStyle, written from its callers.
package com.tuya.smart.scene.model.edit;

public class SceneStyle {
}
