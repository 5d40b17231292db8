// Stand-in for the cloud SDK (not served): FunctionDataPoint, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class FunctionDataPoint implements java.io.Serializable {
    /** A data point's step property: the percentages it may be turned up or down by. */
    public static class StepDpPropertyBean implements java.io.Serializable {
        private List<Integer> value;

        public List<Integer> getValue() { return value; }
        public void setValue(List<Integer> value) { this.value = value; }
    }
}
