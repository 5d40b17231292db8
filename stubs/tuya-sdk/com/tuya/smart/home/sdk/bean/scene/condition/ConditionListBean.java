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
}
