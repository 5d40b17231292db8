package com.syteno.stencil.bean;

/**
 * A scene condition as a request names it: its entity (a device for type 1) and entity type, and its
 * expression (each item: ["$dp<id>", operator, value]).
 */
public class ConditionReqBean {
    private String entityId;
    private int entityType;
    private java.util.List<java.util.List<Object>> expr = new java.util.ArrayList<>();

    public java.util.List<java.util.List<Object>> getExpr() {
        return expr;
    }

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
