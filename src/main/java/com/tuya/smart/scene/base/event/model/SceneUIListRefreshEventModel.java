package com.tuya.smart.scene.base.event.model;

/**
 * Asks the scene list to redraw the row at a position (its run state changed).
 */
public class SceneUIListRefreshEventModel {
    private final int position;

    public SceneUIListRefreshEventModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
