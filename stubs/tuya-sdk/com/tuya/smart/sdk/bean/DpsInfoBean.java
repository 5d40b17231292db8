// Stand-in for the cloud SDK (not served): DpsInfoBean, written from its callers.
package com.tuya.smart.sdk.bean;

import java.util.Map;

public class DpsInfoBean implements java.io.Serializable {
    private String dps;
    private int dpsSource;
    private Map dpsTime;

    public String getDps() { return dps; }
    public int getDpsSource() { return dpsSource; }
    public Map getDpsTime() { return dpsTime; }
}
