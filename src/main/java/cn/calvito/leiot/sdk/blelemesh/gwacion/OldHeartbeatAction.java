/*
 * Handles action code 0xF8 packets, taking one of two paths depending on the params string. Params
 * equal to the fixed zero string count as an old-style heartbeat: pending adverts for the sender
 * are dropped, and the stored DeviceBean from the IDataManger service gets a fresh receive time,
 * going online with a status event if it was offline. Any other params are a status report: the
 * sent-packet entry for the MAC is cleared only when it matches, and the device manager is updated
 * either way.
 */
package cn.calvito.leiot.sdk.blelemesh.gwacion;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.blelemesh.LeMeshDeviceManager;
import cn.calvito.leiot.sdk.blelemesh.LeMeshPacketManager;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.sdk.utils.LeLogUtil;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.event.DeviceStatusEventModel;
import cn.calvito.leiot.smart.utils.AppManager;

public class OldHeartbeatAction extends GwAction
{
    public OldHeartbeatAction()
    {
        super(0xF8);
    }

    @Override
    public void handle(LeGwPackageBean bean)
    {
        markAlive();
        // 全零参数为旧版心跳包
        if (bean.getParams().equals("0000000000000000000000"))
        {
            LeLogUtil.i("lemesh received " + bean.srcMac + " old heartbeat msg");

            // 有回复就将待补包中的包移除
            LeMeshPacketManager.getInstance().removeCurrentAdverts(bean.srcMac);

            // The data service may be absent. In that case, or when no DeviceBean exists for the
            // MAC, the old heartbeat only logs and clears adverts.
            final IDataManger dataManager = PluginManager.service(IDataManger.class);
            if (dataManager != null)
            {
                final DeviceBean deviceBean = dataManager.getDeviceBean(bean.srcMac);
                if (deviceBean != null)
                {
                    deviceBean.setLastRecTime(System.currentTimeMillis());
                    // Only an offline-to-online change posts a DeviceStatusEventModel with code
                    // 22. An already-online device skips the event and is simply stored again,
                    // keeping its new receive time.
                    if (!deviceBean.isOnline())
                    {
                        LeLogUtil.i("lemesh " + bean.srcMac + " online");
                        deviceBean.setOnline(true);
                        // When an activity is on top, the store and the event post run later on
                        // its UI thread, after handle returns. Without one, they run at once on
                        // the calling thread.
                        if (AppManager.getAppManager().getTopActivity() != null)
                        {
                            // 有界面时转到UI线程处理
                            AppManager.getAppManager().getTopActivity().runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    dataManager.addDeviceBean(deviceBean);
                                    LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(22, deviceBean));
                                }
                            });
                        }
                        else
                        {
                            dataManager.addDeviceBean(deviceBean);
                            LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(22, deviceBean));
                        }
                    }
                    else
                    {
                        dataManager.addDeviceBean(deviceBean);
                    }
                }
            }
        }
        else
        {// 正常状态包
            String mac = bean.srcMac + "";
            // 判断两个参数是否相等
            String srcParams = (String) LeMeshPacketManager.getInstance().getSentPackets().get(mac);
            // The sent-packet map is keyed by the MAC string and its values are cast to String.
            // Only an exact match with the reply's params clears that MAC's adverts, so a reply
            // carrying different params leaves them pending.
            if (null != srcParams && srcParams.equals(bean.params))
            {
                // 如果两个都相等的话，就移除
                LeMeshPacketManager.getInstance().removeAdvertsByMac(bean.srcMac);
            }

            // Unlike the old-heartbeat branch, every status packet reaches addOrUpdateDevice,
            // whether or not the sent entry matched.
            LeMeshDeviceManager.getInstance().addOrUpdateDevice(bean, false);
        }
    }
}
