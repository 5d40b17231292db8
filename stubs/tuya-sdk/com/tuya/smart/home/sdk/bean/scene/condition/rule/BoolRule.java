// Stand-in for the cloud SDK (not served): BoolRule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class BoolRule implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String arg0, boolean arg1) { return null; }
}
