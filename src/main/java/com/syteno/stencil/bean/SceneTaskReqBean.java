package com.syteno.stencil.bean;

/**
 * A scene action as a request names it: the entity (device or group) it acts on.
 */
public class SceneTaskReqBean {
    private String entityId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
