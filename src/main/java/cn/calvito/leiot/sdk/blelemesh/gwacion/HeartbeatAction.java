/*
 * Handles packets built with action code 0xF7. It logs the sender, clears the pending adverts held
 * for that MAC, and then hands the packet to the device manager so the device is added or updated.
 */
package cn.calvito.leiot.sdk.blelemesh.gwacion;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.sdk.blelemesh.LeMeshDeviceManager;
import cn.calvito.leiot.sdk.blelemesh.LeMeshPacketManager;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

public class HeartbeatAction extends GwAction
{

    public HeartbeatAction()
    {
        super(0xF7);
    }

    @Override
    public void handle(LeGwPackageBean bean)
    {
        markAlive();

        LeLogUtil.i("lemesh received " + bean.srcMac + " heartbeat msg");

        // 有回复就将待补包中的包移除
        LeMeshPacketManager.getInstance().removeCurrentAdverts(bean.srcMac);

        // 心跳包就直接入管理器
        LeMeshDeviceManager.getInstance().addOrUpdateDevice(bean, false);
    }
}
