// Stand-in for the cloud SDK (not served): ProductPanelInfoBean, written from its callers.
package com.tuya.smart.sdk.bean;

public class ProductPanelInfoBean implements java.io.Serializable {
    private Object id;
    private Object panelConfig;

    @SuppressWarnings("unchecked")
    public <T> T getId() { return (T) id; }
    @SuppressWarnings("unchecked")
    public <T> T getPanelConfig() { return (T) panelConfig; }
}
