// Stand-in for the cloud SDK (not served): TuyaListDataBean, written from its callers.
package com.tuya.sdk.home.bean;

import com.tuya.smart.interior.device.bean.DeviceRespBean;
import java.util.List;

public class TuyaListDataBean implements java.io.Serializable {
    private List<DeviceRespBean> deviceRespBeen;
    private Object productBeen;
    private Object relation;

    public List<DeviceRespBean> getDeviceRespBeen() { return deviceRespBeen; }
    @SuppressWarnings("unchecked")
    public <T> T getProductBeen() { return (T) productBeen; }
    public void setRelation(Object relation) { this.relation = relation; }
}
