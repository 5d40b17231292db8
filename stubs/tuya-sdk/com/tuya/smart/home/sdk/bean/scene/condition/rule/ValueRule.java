// Stand-in for the cloud SDK (not served): ValueRule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class ValueRule implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String arg0, String arg1, int arg2) { return null; }
}
