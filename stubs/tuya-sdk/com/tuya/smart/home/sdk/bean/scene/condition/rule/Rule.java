// Stand-in for the cloud SDK (not served): Rule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class Rule implements java.io.Serializable {
    private Object expr;

    /** A data point rule's expression: the one ["$<dp id>", operator, value] entry that a condition's list holds. */
    Rule(String dpKey, String operator, Object value) {
        expr = java.util.Arrays.asList("$" + dpKey, operator, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getExpr() { return (T) expr; }
}
