// Stand-in for the cloud SDK (not served): TimerRule, written from its callers.
package com.tuya.smart.home.sdk.bean.scene.condition.rule;

public class TimerRule implements java.io.Serializable {
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String arg0, String arg1, String arg2, String arg3) { return null; }
}
