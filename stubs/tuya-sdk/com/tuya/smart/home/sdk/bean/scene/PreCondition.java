// Stand-in for the cloud SDK (not served): PreCondition, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

public class PreCondition implements java.io.Serializable {
    private PreConditionExpr expr;
    private Object id;
    private String condType;

    public PreConditionExpr getExpr() { return expr; }
    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    public void setCondType(String condType) { this.condType = condType; }
    public void setExpr(PreConditionExpr expr) { this.expr = expr; }
    public void setId(Object id) { this.id = id; }
}
