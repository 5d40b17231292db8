/*
 * Contract for the extension-info model that sets a scene's pin-to-top flag.
 */
package com.tuya.smart.scene.edit.model;

public interface ISceneExtensionInfoModel {
    void setStickTop(boolean stickTop);
}
