package com.tuya.smart.scene.base.event.model;

/**
 * Asks the editor for the face conditions of one device (sent back as SceneFaceConditionsSendModel).
 */
public class SceneFaceConditionsGetModel {

    private final String devId;

    public SceneFaceConditionsGetModel(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
