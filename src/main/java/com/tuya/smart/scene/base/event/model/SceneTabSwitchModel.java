package com.tuya.smart.scene.base.event.model;

/**
 * Asks the scene tab to show the tab of a scene just saved: the manual scenes (true: the scene has
 * no conditions) or the automations.
 */
public class SceneTabSwitchModel {

    public final boolean isManaul;

    public SceneTabSwitchModel(boolean isManaul) {
        this.isManaul = isManaul;
    }
}
