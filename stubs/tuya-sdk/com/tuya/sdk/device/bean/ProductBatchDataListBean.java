// Stand-in for the cloud SDK (not served): ProductBatchDataListBean, written from its callers.
package com.tuya.sdk.device.bean;

import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import java.util.List;

public class ProductBatchDataListBean implements java.io.Serializable {
    private List productPanelInfoBeans;
    private List productRefBeans;
    private List productStandardConfigs;

    public List getProductPanelInfoBeans() { return productPanelInfoBeans; }
    public List getProductRefBeans() { return productRefBeans; }
    public List getProductStandardConfigs() { return productStandardConfigs; }
    public void setProductPanelInfoBeans(List productPanelInfoBeans) { this.productPanelInfoBeans = productPanelInfoBeans; }
    public void setProductRefBeans(List productRefBeans) { this.productRefBeans = productRefBeans; }
    public void setProductStandardConfigs(List productStandardConfigs) { this.productStandardConfigs = productStandardConfigs; }
}
