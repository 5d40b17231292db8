// Stand-in for the cloud SDK (not served): EnumRule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class EnumRule implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String arg0, String arg1) { return null; }
}
