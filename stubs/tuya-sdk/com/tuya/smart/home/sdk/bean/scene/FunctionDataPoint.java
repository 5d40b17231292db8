// Stand-in for the cloud SDK (not served): FunctionDataPoint, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

public class FunctionDataPoint implements java.io.Serializable {
    public static class StepDpPropertyBean {
    }
}
