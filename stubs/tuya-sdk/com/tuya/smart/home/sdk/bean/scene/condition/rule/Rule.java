// Stand-in for the cloud SDK (not served): Rule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class Rule implements java.io.Serializable {
    private Object expr;

    @SuppressWarnings("unchecked")
    public <T> T getExpr() { return (T) expr; }
}
