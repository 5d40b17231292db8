/*
 * Payload pairing a scene id with an on/off flag, built by
 * SceneEventSender.sendEnableOrDisableSmart from its sceneId and isChecked arguments.
 */
package com.tuya.smart.scene.base.event.model;

public class EnabelDisableSamrtModel {

    private String mSceneId;
    /**
     * Carries the switch state; the setters let a subscriber rewrite both fields before passing
     * the object on.
     */
    private boolean isAutoType;

    public EnabelDisableSamrtModel(String sceneId, boolean isAutoType) {
        mSceneId = sceneId;
        this.isAutoType = isAutoType;
    }

    public String getSceneId() {
        return mSceneId;
    }

    public boolean isAutoType() {
        return isAutoType;
    }

    public void setAutoType(boolean autoType) {
        isAutoType = autoType;
    }

    public void setSceneId(String sceneId) {
        mSceneId = sceneId;
    }
}
