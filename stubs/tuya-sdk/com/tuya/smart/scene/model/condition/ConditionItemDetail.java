// Stand-in for the cloud SDK (not served): ConditionItemDetail, written from its callers.
package com.tuya.smart.scene.model.condition;

import java.util.List;

public class ConditionItemDetail implements java.io.Serializable {
    private String entitySubId;
    private int entityType;
    private String name;
    private String operators;
    private ConditionOuterProperty property;
    private List<List<Object>> valueRangeJson;

    public String getEntitySubId() { return entitySubId; }
    public int getEntityType() { return entityType; }
    public String getName() { return name; }
    public String getOperators() { return operators; }
    public ConditionOuterProperty getProperty() { return property; }
    public List<List<Object>> getValueRangeJson() { return valueRangeJson; }
    // the cloud's answer is read into these
    public void setEntitySubId(String entitySubId) { this.entitySubId = entitySubId; }
    public void setEntityType(int entityType) { this.entityType = entityType; }
    public void setName(String name) { this.name = name; }
    public void setOperators(String operators) { this.operators = operators; }
    public void setProperty(ConditionOuterProperty property) { this.property = property; }
    public void setValueRangeJson(List<List<Object>> valueRangeJson) { this.valueRangeJson = valueRangeJson; }
}
