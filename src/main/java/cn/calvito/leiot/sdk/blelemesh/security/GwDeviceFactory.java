/*
 * Builds a new DeviceBean for a gateway packet's sender, copying its type as pid and its MAC,
 * setting module type BLE_LE_MESH and flagging it as a gateway device.
 */
package cn.calvito.leiot.sdk.blelemesh.security;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.ModuleType;

public class GwDeviceFactory
{
    public static DeviceBean createGwDevice(LeGwPackageBean bean)
    {
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setPid(bean.srcType);
        // 新增MAC地址
        deviceBean.setMac(bean.srcMac);
        deviceBean.setModuleType(ModuleType.BLE_LE_MESH.getType());
        deviceBean.isGwDev = true;

        return deviceBean;
    }
}
