// Stand-in for the cloud SDK (not served): Rule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class Rule implements java.io.Serializable {
    private Object expr;

    /** A data point rule's expression: one ["$dp<id>", operator, value] entry. */
    Rule(String dpKey, String operator, Object value) {
        expr = java.util.Collections.singletonList(java.util.Arrays.asList("$" + dpKey, operator, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T getExpr() { return (T) expr; }
}
