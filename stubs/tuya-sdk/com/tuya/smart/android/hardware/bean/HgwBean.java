// Stand-in for the cloud SDK (not served): HgwBean, written from its callers.
package com.tuya.smart.android.hardware.bean;

public class HgwBean implements java.io.Serializable {
    private String gwId;
    private String productKey;

    public String version;
    @SuppressWarnings("unchecked")
    public String getGwId() { return gwId; }
    @SuppressWarnings("unchecked")
    public String getProductKey() { return productKey; }
    public void setGwId(String gwId) { this.gwId = gwId; }
    public void setProductKey(String productKey) { this.productKey = productKey; }
}
