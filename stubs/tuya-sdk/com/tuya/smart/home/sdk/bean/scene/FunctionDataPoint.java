// Stand-in for the cloud SDK (not served): FunctionDataPoint, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

public class FunctionDataPoint {
    public static class StepDpPropertyBean {
    }
}
