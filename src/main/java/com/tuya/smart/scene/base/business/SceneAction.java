/*
 * Maps each scene change kind to its string code; note that UPDATE's code is "edit", not "update".
 */
package com.tuya.smart.scene.base.business;

public enum SceneAction {
    ADD("add"),
    DELETE("delete"),
    UPDATE("edit");

    private final String action;

    SceneAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
