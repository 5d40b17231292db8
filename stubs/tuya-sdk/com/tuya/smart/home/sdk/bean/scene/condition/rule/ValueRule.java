// Stand-in for the cloud SDK (not served): ValueRule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class ValueRule extends Rule {
    private ValueRule(String dpKey, String operator, Object value) {
        super(dpKey, operator, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String arg0, String arg1, int arg2) { return (T) new ValueRule(arg0, arg1, arg2); }
}
