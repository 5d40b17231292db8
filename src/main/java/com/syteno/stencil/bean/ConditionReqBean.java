package com.syteno.stencil.bean;

/**
 * A scene condition as a request names it: its entity (a device for type 1) and entity type.
 */
public class ConditionReqBean {
    private String entityId;
    private int entityType;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }
}
