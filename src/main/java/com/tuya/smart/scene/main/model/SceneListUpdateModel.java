/*
 * Mutable pair of an entity id and an enabled flag, filled by the constructor and changeable
 * through setters, with no other logic.
 */
package com.tuya.smart.scene.main.model;

public class SceneListUpdateModel {
    private String entityId;
    private boolean isEnable;

    public SceneListUpdateModel(String entityId,
                                boolean isEnable) {
        this.entityId = entityId;
        this.isEnable = isEnable;
    }

    public String getEntityId() {
        return entityId;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
