package com.tuya.smart.scene.base.event.model;

/**
 * Asks the scene edit flow's pages to close (999 the pages before the editor, 1999 the create pages).
 */
public class ScenePageCloseModel {

    private final int type;

    public ScenePageCloseModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
