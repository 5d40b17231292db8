// Stand-in for the cloud SDK (not served): PreCondition, written from its callers.
package com.tuya.smart.scene.model.edit;

public class PreCondition implements java.io.Serializable {
    private String condType;
    private PreConditionExpr expr;

    public String getCondType() { return condType; }
    public PreConditionExpr getExpr() { return expr; }
    public void setCondType(String condType) { this.condType = condType; }
    public void setExpr(PreConditionExpr expr) { this.expr = expr; }
}
