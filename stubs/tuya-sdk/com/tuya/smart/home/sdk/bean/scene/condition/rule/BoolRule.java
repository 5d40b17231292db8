// Stand-in for the cloud SDK (not served): BoolRule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class BoolRule extends Rule {
    private BoolRule(String dpKey, String operator, Object value) {
        super(dpKey, operator, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String arg0, boolean arg1) { return (T) new BoolRule(arg0, "==", arg1); }
}
