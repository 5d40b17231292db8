// Stand-in for the cloud SDK (not served): the property of a condition's data point (its inner property), written from its callers.
package com.tuya.smart.scene.model.condition;

public class ConditionOuterProperty implements java.io.Serializable {
    private ConditionInnerProperty property;

    public ConditionInnerProperty getProperty() { return property; }
    public void setProperty(ConditionInnerProperty property) { this.property = property; }
}
