// Stand-in for the cloud SDK (not served): DpsInfoBean, written from its callers.
package com.tuya.smart.sdk.bean;

import java.util.Map;

public class DpsInfoBean implements java.io.Serializable {
    private String dps;
    private int dpsSource;
    private Map dpsTime;

    public DpsInfoBean() {}
    /** A report of the device's own data points, with no time stamps. */
    public DpsInfoBean(String dps) { this.dps = dps; }

    public String getDps() { return dps; }
    public int getDpsSource() { return dpsSource; }
    public Map getDpsTime() { return dpsTime; }
}
