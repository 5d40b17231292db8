// Stand-in for the cloud SDK (not served): ProductRefBean, written from its callers.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.ProductStandardConfig;
import java.util.Map;

public class ProductRefBean implements java.io.Serializable {
    private Map configMetas;
    private Object productId;
    private ProductStandardConfig standardConfig;

    public Map getConfigMetas() { return configMetas; }
    @SuppressWarnings("unchecked")
    public <T> T getProductId() { return (T) productId; }
    public ProductStandardConfig getStandardConfig() { return standardConfig; }
    public void setStandardConfig(ProductStandardConfig standardConfig) { this.standardConfig = standardConfig; }
}
