/*
 * Contract for a BLE mesh manager: plugin setup with init callbacks, sub-device scanning and
 * adding, raw byte exchange, and gateway messaging. Configuration setters and initPlugin variants
 * return the manager type, so calls can be chained.
 */
package cn.calvito.leiot.sdk.api;

import android.content.Context;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.sdk.api.callback.lemesh.IBleLeMeshRemoteManger;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshAddDeviceCallback;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshBytesCallback;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshInitCallback;

public interface IBleLeMeshManger {

    String getVersion();

    IBleLeMeshRemoteManger getLeMeshRemoteManger();

    IBleLeMeshManger initPlugin(Context context, LeMeshInitCallback leMeshInitCallback);

    /**
     * Overload that also takes a bytes callback alongside the init callback of the plain variant.
     */
    IBleLeMeshManger initPlugin(Context context, LeMeshBytesCallback bytesCallback, LeMeshInitCallback leMeshInitCallback);
    IBleLeMeshManger initPluginNotAutoScan(Context context, LeMeshInitCallback leMeshInitCallback);

    IBleLeMeshManger setSubDevHeartbeatTime(int time);

    IBleLeMeshManger setGroupControlEachAgain(boolean isControlGroupEachAgain);

    IBleLeMeshManger setCheckScanSubDevTime(int second);

    void receivedBleFFBytes(byte[] bytes);

    @Deprecated
    void sendBleByMyself(LeMeshBytesCallback leMeshBytesCallback);

    void startAddSudDevice(LeMeshAddDeviceCallback callback);

    void startScanLeMeshSubDevice();

    void stopScan();

    void stopAddSudDevice();

    void startAdvFFBytes(byte[] bytes);

    void delDeviceBean(DeviceBean deviceBean);

    /**
     * Two sendGwMsg overloads: this one takes a sub-device address, and the other takes a leading
     * type and a free-form extra message.
     */
    void sendGwMsg(String mac, int cmdType, int cmdId, int todo, String subAddr);

    void sendGwMsg(int type, String mac, int cmdType, int cmdId, int todo, String extraMsg);

    IBleLeMeshManger gwFunEnable(boolean enable);

    void sendGwMsgYxd(int cmdType, String mac, int cmdId, int todo, int retryTimes, String extMsg);

    /**
     * Paired with getReSendTime, which reads back this setting.
     */
    void setReSendTime(int time);

    int getReSendTime();

    String getDeviceMac();
}
