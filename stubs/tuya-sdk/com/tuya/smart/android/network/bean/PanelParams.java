// Stand-in for the cloud SDK (not served): PanelParams, written from its callers.
package com.tuya.smart.android.network.bean;

public class PanelParams implements java.io.Serializable {
    public static class Builder {
    }
}
