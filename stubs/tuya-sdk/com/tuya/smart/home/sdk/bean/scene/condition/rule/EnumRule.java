// Stand-in for the cloud SDK (not served): EnumRule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class EnumRule extends Rule {
    private EnumRule(String dpKey, String operator, Object value) {
        super(dpKey, operator, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String arg0, String arg1) { return (T) new EnumRule(arg0, "==", arg1); }
}
