// Stand-in for the cloud SDK (not served): ScanRecord, written from its callers.
package com.tuya.sdk.sigmesh.bean;

public class ScanRecord implements java.io.Serializable {
    public static ScanRecord parseFromBytes(Object arg0) { return null; }
}
