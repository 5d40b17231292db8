/*
 * Field-less marker event; its arrival alone is the deletion signal for SceneDeleteEvent
 * listeners.
 */
package com.tuya.smart.scene.base.event.model;

public class SceneDeleteModel {

    public SceneDeleteModel() {
    }

}
