// Stand-in for the cloud SDK (not served): DeviceRespBean, a device as the cloud answers it.
package com.tuya.smart.interior.device.bean;

import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;

import java.util.HashMap;
import java.util.Map;

public class DeviceRespBean {
    private String devId;
    private String productId;
    private String ownerId;
    private Map<String, Object> dps = new HashMap<>();
    private Map<String, Object> meta = new HashMap<>();
    private DeviceBizPropBean deviceBizPropBean;
    private com.tuya.smart.home.sdk.bean.ProductRefBean productRefBean;
    private com.tuya.smart.sdk.bean.ProductStandardConfig productStandardConfig;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public Map<String, Object> getMeta() { return meta; }
    public DeviceBizPropBean getDeviceBizPropBean() { return deviceBizPropBean; }
    public void setDeviceBizPropBean(DeviceBizPropBean deviceBizPropBean) { this.deviceBizPropBean = deviceBizPropBean; }
    public com.tuya.smart.home.sdk.bean.ProductRefBean getProductRefBean() { return productRefBean; }
    public void setProductRefBean(com.tuya.smart.home.sdk.bean.ProductRefBean productRefBean) { this.productRefBean = productRefBean; }
    public com.tuya.smart.sdk.bean.ProductStandardConfig getProductStandardConfig() { return productStandardConfig; }
    public void setProductStandardConfig(com.tuya.smart.sdk.bean.ProductStandardConfig productStandardConfig) { this.productStandardConfig = productStandardConfig; }
}
