// Stand-in for the cloud SDK (not served): ConditionListBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition;

import com.tuya.smart.home.sdk.bean.scene.condition.property.IProperty;

public class ConditionListBean implements java.io.Serializable {
    private Object entityName;
    private int entityType;
    private java.util.List<String> operators = new java.util.ArrayList<>();
    private IProperty property;
    private Object type;

    @SuppressWarnings("unchecked")
    public <T> T getEntityName() { return (T) entityName; }
    public int getEntityType() { return entityType; }
    public java.util.List<String> getOperators() { return operators; }
    public IProperty getProperty() { return property; }
    @SuppressWarnings("unchecked")
    public <T> T getType() { return (T) type; }
    public void setEntityName(Object entityName) { this.entityName = entityName; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public void setOperators(java.util.List<String> operators) { this.operators = operators; }
    public void setProperty(IProperty property) { this.property = property; }
    public void setType(Object type) { this.type = type; }
}
