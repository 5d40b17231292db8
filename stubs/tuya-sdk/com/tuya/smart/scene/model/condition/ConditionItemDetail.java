// Stand-in for the cloud SDK (not served): ConditionItemDetail, written from its callers.
package com.tuya.smart.scene.model.condition;

import java.util.List;

public class ConditionItemDetail implements java.io.Serializable {
    private Object entitySubId;
    private Object entityType;
    private Object name;
    private Object operators;
    private Object property;
    private List<List<Object>> valueRangeJson;

    @SuppressWarnings("unchecked")
    public <T> T getEntitySubId() { return (T) entitySubId; }
    @SuppressWarnings("unchecked")
    public <T> T getEntityType() { return (T) entityType; }
    @SuppressWarnings("unchecked")
    public <T> T getName() { return (T) name; }
    @SuppressWarnings("unchecked")
    public <T> T getOperators() { return (T) operators; }
    @SuppressWarnings("unchecked")
    public <T> T getProperty() { return (T) property; }
    public List<List<Object>> getValueRangeJson() { return valueRangeJson; }
}
