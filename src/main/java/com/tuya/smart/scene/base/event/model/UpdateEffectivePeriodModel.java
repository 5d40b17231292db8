package com.tuya.smart.scene.base.event.model;

/**
 * Tells the editor that the scene's effective period changed.
 */
public class UpdateEffectivePeriodModel {

    private final int type;

    public UpdateEffectivePeriodModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
