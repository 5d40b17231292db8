/*
 * Handles action code 0xF9 upload packets. It updates the device, drops pending adverts for the
 * sender, logs, and then replies through the IBleLeMeshManger service when that service is
 * present.
 */
package cn.calvito.leiot.sdk.blelemesh.gwacion;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.sdk.api.IBleLeMeshManger;
import cn.calvito.leiot.sdk.blelemesh.LeMeshDeviceManager;
import cn.calvito.leiot.sdk.blelemesh.LeMeshPacketManager;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

public class UploadAction extends GwAction {

    public UploadAction() {
        super(0xF9);
    }

    @Override
    public void handle(LeGwPackageBean bean) {
        markAlive();

        // 更新设备
        LeMeshDeviceManager.getInstance().addOrUpdateDevice(bean, false);

        // 有回复就将待补包中的包移除
        LeMeshPacketManager.getInstance().removeCurrentAdverts(bean.srcMac);

        LeLogUtil.i("lemesh received " + bean.srcMac + " upload msg");

        // 应答
        IBleLeMeshManger manger = PluginManager.service(IBleLeMeshManger.class);
        if (manger != null) {
            // srcType is parsed as hex, so a non-hex value throws NumberFormatException. The reply
            // echoes the packet's params and passes one more than the manager's resend time.
            manger.sendGwMsgYxd(manger.getReSendTime() + 1, bean.srcMac, Integer.parseInt(bean.srcType, 16), 0x02, 0xF8, bean.params);
        }
    }
}
