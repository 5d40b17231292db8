/*
 * Base bean for BLE mesh sub-devices reached through a gateway. The packet constructor gets the
 * mesh and data services and takes the device's identity from the sender MAC and hex type. It then
 * passes the packet through parasToDps into parasDataStr, which does nothing here; subclasses such
 * as the curtain bean override it to decode a 22-character hex params string into dps. Each
 * decoded change goes through notifyDpChange, which stores the value, saves the bean and posts an
 * event, and lastLogicCheckOnlineStatus then marks the device online. Outgoing control is first
 * screened by checkSendDpBean or checkSendDpBeans. Room, group and delete operations queue a
 * gateway command that is sent twice, 500 ms apart, on the SDK executor, while local records are
 * updated at once on the caller's thread.
 */
package cn.calvito.leiot.sdk.blelemesh.bean;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.bean.base.DpNotifyBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.ModuleType;
import cn.calvito.leiot.sdk.api.IBleLeMeshManger;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.IGroupManger;
import cn.calvito.leiot.sdk.api.IRoomManger;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.api.callback.IDeleteDeviceCallback;
import cn.calvito.leiot.sdk.blelemesh.LeBleLeMeshManger;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.sdk.utils.LeLogUtil;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.event.DeviceStatusEventModel;
import cn.calvito.leiot.smart.task.LeIoTExecutor;

import java.util.List;

public class BleLeMeshBaseDeviceBean extends DeviceBean {
    /**
     * Device type parsed from the packet's hex srcType (for example "1A" gives 26), passed with
     * every gateway message to address this device.
     */
    protected int x2Type;
    /**
     * Parsed from the hex srcLayer, but only from packets whose params pass the check in
     * parasToDps.
     */
    protected int srcLayer;
    protected boolean isLowPowerSubDev = false;
    /**
     * Last accepted params string, or null until a subclass parses one; the send checks require
     * exactly 22 characters, and subclasses reuse its tail when building commands.
     */
    protected String cacheParams;
    /**
     * Set only by the packet constructor; the no-argument constructor leaves both services null,
     * and methods that call them without a null check need the packet constructor.
     */
    protected IBleLeMeshManger iBleLeMeshManger;
    protected IDataManger iDataManger;
    protected boolean isShouldNotify = false;

    public BleLeMeshBaseDeviceBean() {
    }

    public BleLeMeshBaseDeviceBean(LeGwPackageBean packageBean) {
        // The services must be resolved before parasToDps runs, because decoding reaches
        // notifyDpChange and lastLogicCheckOnlineStatus, which use iDataManger.
        this.iBleLeMeshManger = PluginManager.service(IBleLeMeshManger.class);
        this.iDataManger = PluginManager.service(IDataManger.class);
        this.setMac(packageBean.srcMac);
        this.setDevId(packageBean.srcMac);
        // A srcType that is not hex makes parseInt throw NumberFormatException, and the
        // constructor fails with it.
        this.x2Type = Integer.parseInt(packageBean.srcType, 16);
        this.setModuleType(ModuleType.BLE_LE_MESH.getType());
        this.isGwDev = true;
        // Hook for subclasses that runs before the first packet is decoded.
        initDevSubType();
        parasToDps(packageBean);
        this.setPid(packageBean.srcType);
    }

    protected void initDevSubType() {

    }

    @Override
    public void parasToDps(Object obj) {
        if (obj instanceof LeGwPackageBean) {
            LeGwPackageBean packageBean = (LeGwPackageBean) obj;
            // Accepts only params that are exactly 22 characters long and do not start with "FF";
            // any other packet is only logged, leaving dps, srcLayer, cacheParams and the online
            // state unchanged.
            if (!packageBean.params.startsWith("FF") && packageBean.params.length() == 22) {
                srcLayer = Integer.parseInt(packageBean.srcLayer, 16);
                parasDataStr(packageBean.params);
            } else {
                LeLogUtil.i("leblemesh " + mac + " error params " + packageBean.params.length());
            }
        }
    }

    /**
     * No-op here; overrides decode the params and store them in cacheParams.
     */
    public void parasDataStr(String params) {

    }

    @Override
    public String getDetailStr() {
        // The detail is the raw cached params, so it is null until the first packet is accepted.
        return getCacheParams();
    }

    /**
    ** 心跳包，低功耗子设备不发送心跳
     */
    @Override
    public void heartBeat() {
        // Low-power sub-devices skip the whole heartbeat: no super call, no message and no
        // increment of the counter.
        if (!isLowPowerSubDev)
        {
            super.heartBeat();
            // A heartbeat is a type-247 message with 22 zero characters as payload; the first
            // argument is one more than the manager's resend time.
            iBleLeMeshManger.sendGwMsgYxd(iBleLeMeshManger.getReSendTime() + 1, mac, x2Type, 2, 247, "0000000000000000000000");
            setHeartBeatTime(getHeartBeatTime() + 1);
            LeLogUtil.i("lemesh " + getMac() + " heartbeat msg sended");
        }

    }

    public String getCacheParams() {
        return cacheParams;
    }

    /**
     * The value goes into dps before the bean is saved, so the saved bean holds it. Saving is
     * skipped when iDataManger is null, but the event with code 21 is always posted.
     */
    protected void notifyDpChange(int dpid, int dpType, Object value) {
        LeLogUtil.i("lemesh onUpdate " + getMac() + " dpid:" + dpid + " value:" + value);
        dps.put(dpid, value);
        if (iDataManger != null) {
            iDataManger.updateDeviceBeanNotNotify(this);
        }
        DpNotifyBean dpNotifyBean = new DpNotifyBean(getDevId(), dpid, dpType, value);
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(21, dpNotifyBean));
    }

    /**
     * Pads on the right with '0' up to 22 characters; for example, "0201F4" (6 characters) gets 16
     * zeros appended, and strings of 22 or more are left as they are.
     */
    public void checkParamsLen() {
        if (cacheParams.length() < 22) {
            int add = 22 - cacheParams.length();
            for (int i = 0; i < add; i++) {
                cacheParams = cacheParams + "0";
            }
        }
    }

    /**
     * Returns true when the send must stop, after reporting why: -2 in add-subdevice mode, -3 for
     * a null or empty list, -4 when cacheParams is not 22 characters. The checks run in this
     * order, so only the first failure is reported. With a null callback the rejection is silent.
     */
    protected boolean checkSendDpBeans(List<DpBean> dpBeans, IControlCallback controlCallback) {
        if (iBleLeMeshManger != null && iBleLeMeshManger instanceof LeBleLeMeshManger) {
            if (((LeBleLeMeshManger) iBleLeMeshManger).isAddSudDeviceMode()) {
                LeLogUtil.i("lemesh light: sendDp fail in add subdev mode");
                if (controlCallback != null) {
                    controlCallback.onFail(-2, "In add subdev mode");
                }
                return true;
            }
        }
        if (dpBeans == null || dpBeans.size() == 0) {
            if (controlCallback != null) {
                controlCallback.onFail(-3, "dpbeans size error");
            }
            return true;
        }

        // cacheParams is null until the first packet is parsed, which is reported as a length error.
        if (cacheParams == null || cacheParams.length() != 22) {
            if (controlCallback != null) {
                controlCallback.onFail(-4, "params len error");
            }
            return true;
        }
        return false;
    }

    public void sendGwMsg(int type, String datawithMac) {
        iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, type, datawithMac);
    }

    /**
     * Single-bean form of the same checks with the same codes; -3 here means a null bean.
     */
    protected boolean checkSendDpBean(DpBean dpBean, IControlCallback controlCallback) {
        if (iBleLeMeshManger != null && iBleLeMeshManger instanceof LeBleLeMeshManger) {
            if (((LeBleLeMeshManger) iBleLeMeshManger).isAddSudDeviceMode()) {
                LeLogUtil.i("lemesh light: sendDp fail in add subdev mode");
                if (controlCallback != null) {
                    controlCallback.onFail(-2, "In add subdev mode");
                }
                return true;
            }
        }
        if (dpBean == null) {
            if (controlCallback != null) {
                controlCallback.onFail(-3, "dpbean size error");
            }
            return true;
        }

        if (cacheParams == null || cacheParams.length() != 22) {
            if (controlCallback != null) {
                controlCallback.onFail(-4, "params len error");
            }
            return true;
        }
        return false;
    }

    public boolean isLowPowerSubDev() {
        return isLowPowerSubDev;
    }

    @Override
    public void queryDp(DpBean dpBean) {
        // A query only triggers a heartbeat and ignores the requested dp, so a low-power device
        // sends nothing.
        heartBeat();
    }

    /**
     * Receives the decoded value only when an analyze helper finds a change, just before
     * notifyDpChange; this is where a caller can update its own cached field, since the helpers do
     * not.
     */
    public interface AnalyzeCallback {
        void result(Object value);
    }

    /**
     * Takes params from start up to end and reads it as true when it equals equalTrue, so "02"
     * with equalTrue "02" gives true. It notifies when the value differs from the caller's cached
     * value, when dps has no entry for dpid, or when that entry differs.
     */
    protected void analyzeBoolType(String params, String equalTrue, boolean cacheValue, int start, int end, int dpid, int dpType, AnalyzeCallback callback) {
        String valueStr = params.substring(start, end);
        Object tempValue = dps.get(dpid);
        boolean nowValue = valueStr.equals(equalTrue);
        if (cacheValue != nowValue || tempValue == null || !Boolean.valueOf(nowValue).equals(tempValue)) {
            if (callback != null) {
                callback.result(nowValue);
            }
            notifyDpChange(dpid, dpType, nowValue);
        }
    }

    /**
     * Reads the slice as hex ("01F4" gives 500) and applies the same three-way change test; hex
     * that cannot be parsed throws to the caller, unlike analyzeEnumType.
     */
    protected void analyzeIntType(String params, int cacheValue, int start, int end, int dpid, int dpType, AnalyzeCallback callback) {
        String valueStr = params.substring(start, end);
        Object tempValue = dps.get(dpid);
        int nowValue = Integer.parseInt(valueStr, 16);

        if (cacheValue != nowValue || tempValue == null || !Integer.valueOf(nowValue).equals(tempValue)) {
            if (callback != null) {
                callback.result(nowValue);
            }
            notifyDpChange(dpid, dpType, nowValue);
        }
    }

    /**
     * The hex slice indexes enums; bad hex or an index out of range is caught and printed, and
     * then nothing is notified. A missing dps entry still notifies, because nowValue.equals(null)
     * is false.
     */
    protected void analyzeEnumType(String params, String[] enums, String cacheValue, int start, int end, int dpid, int dpType, AnalyzeCallback callback) {
        try {
            String valueStr = params.substring(start, end);
            Object tempValue = dps.get(dpid);
            String nowValue = enums[Integer.parseInt(valueStr, 16)];

            if (!cacheValue.equals(nowValue) || !nowValue.equals(tempValue)) {
                if (callback != null) {
                    callback.result(nowValue);
                }
                notifyDpChange(dpid, dpType, nowValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void addToRoomBean(RoomBean roomBean) {
        // Sends an "F501" command with the room's mesh id twice, 500 ms apart; an interrupt during
        // the sleep skips the second send.
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    iBleLeMeshManger.sendGwMsg(roomBean.getBleMeshRoomId(), mac, x2Type, 2, 245, "F501");
                    Thread.sleep(500);
                    iBleLeMeshManger.sendGwMsg(roomBean.getBleMeshRoomId(), mac, x2Type, 2, 245, "F501");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        // The room is saved only when this MAC was not listed yet, so repeated calls do not add
        // duplicates.
        if (!roomBean.getDevIds().contains(getMac())) {
            roomBean.getDevIds().add(getMac());
            IRoomManger roomManger = PluginManager.service(IRoomManger.class);
            if (roomManger != null) {
                roomManger.updateRoomBean(roomBean);
            }
        }
    }

    @Override
    public void delRoomBean(RoomBean roomBean) {
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // On removal, room id 0 is sent in place of the room's mesh id.
                    iBleLeMeshManger.sendGwMsg(0, mac, x2Type, 2, 245, "F501");
                    Thread.sleep(500);
                    iBleLeMeshManger.sendGwMsg(0, mac, x2Type, 2, 245, "F501");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        if (roomBean.getDevIds().contains(getMac())) {
            roomBean.getDevIds().remove(getMac());
            IRoomManger roomManger = PluginManager.service(IRoomManger.class);
            if (roomManger != null) {
                roomManger.updateRoomBean(roomBean);
            }
        }
    }

    @Override
    public void addToGroupBean(GroupBean groupBean) {
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                // The group payload is "F5", a random byte of 0 to 254 in hex, "01" to join, and
                // the group id in at least two hex digits; a random 0x3c with id 5 gives
                // "F53c0105". Each of the two sends draws its own random byte.
                try {
                    /**
                     * 先在lemesh设备上面加组
                     */
                    iBleLeMeshManger.sendGwMsg(0, mac,
                            x2Type, 2,
                            251,
                            "F5" + String.format("%02x", (int) (Math.random() * 0xff))
                                    + "01" + String.format("%02x", groupBean.getBleMeshGroupId()));
                    Thread.sleep(500);
                    /**
                     * 再发一次
                     */
                    iBleLeMeshManger.sendGwMsg(0, mac,
                            x2Type, 2,
                            251,
                            "F5" + String.format("%02x", (int) (Math.random() * 0xff))
                                    + "01" + String.format("%02x", groupBean.getBleMeshGroupId()));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });
        if (!groupBean.getDevIds().contains(getMac())) {
            groupBean.getDevIds().add(getMac());
            IGroupManger groupManger = PluginManager.service(IGroupManger.class);
            if (groupManger != null) {
                groupManger.updateGroupBean(groupBean);
            }
        }
        // The device is also added to the group's room: first by the parent room id, otherwise by
        // scanning all rooms except the first entry of the list for one that lists this group id.
        RoomBean roomBean = iDataManger.getRoomBean(groupBean.getParentRoomId());
        if (roomBean == null) {
            List<RoomBean> roomBeans = iDataManger.getAllRoomBeans();
            roomBeans.remove(0);
            for (RoomBean roomBeanTemp : roomBeans) {
                if (roomBeanTemp.getGroupIds().contains(groupBean.getGroupId())) {
                    roomBean = roomBeanTemp;
                    break;
                }
            }
        }
        if (roomBean != null && !roomBean.getDevIds().contains(getMac())) {
            roomBean.getDevIds().add(getMac());
            IRoomManger roomManger = PluginManager.service(IRoomManger.class);
            if (roomManger != null) {
                roomManger.updateRoomBean(roomBean);
            }
        }
    }

    @Override
    public void delGroupBean(GroupBean groupBean) {
        // Leaves the group with the same layout and action "00". An interrupt during the sleep is
        // only printed, and the second send still goes out.
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                /**
                 * 先在lemesh设备上面删组
                 */
                iBleLeMeshManger.sendGwMsg(0, mac,
                        x2Type, 2,
                        251,
                        "F5" + String.format("%02x", (int) (Math.random() * 0xff))
                                + "00" + String.format("%02x", groupBean.getBleMeshGroupId()));
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                /**
                 * 再发一次
                 */
                iBleLeMeshManger.sendGwMsg(0, mac,
                        x2Type, 2,
                        251,
                        "F5" + String.format("%02x", (int) (Math.random() * 0xff))
                                + "00" + String.format("%02x", groupBean.getBleMeshGroupId()));
            }
        });
        // Unlike the add, the removal and updateGroupBean run every time, and room membership is
        // left as it is.
        groupBean.getDevIds().remove(getMac());
        IGroupManger groupManger = PluginManager.service(IGroupManger.class);
        if (groupManger != null) {
            groupManger.updateGroupBean(groupBean);
        }
    }

    /**
     * 最后的逻辑检测，只检测在线状态
     */
    protected void lastLogicCheckOnlineStatus(boolean isNotify) {
        // onlineChange marks a change from offline to online; it forces the bean to be saved and
        // posts event 22 with the bean. lastRecTime is refreshed on every call.
        boolean onlineChange = false;
        if (!isOnline) {
            isOnline = true;
            isNotify = true;
            onlineChange = true;
            LeLogUtil.i("lemesh onUpdate " + getMac() + " online:" + isOnline);
        }
        setLastRecTime(System.currentTimeMillis());
        if (isNotify) {
            if (iDataManger != null) {
                iDataManger.addDeviceBean(this);
            }
        }
        if (onlineChange) {
            LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(22, this));
        }
    }

    @Override
    public void onDelete(IDeleteDeviceCallback iDeleteDeviceCallback) {
        // The type-250 "AAAAAA" command is queued for two sends, while local deletion and the
        // success callback go ahead at once, so success is reported whatever the sends do.
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 250, "AAAAAA");
                    Thread.sleep(500);
                    iBleLeMeshManger.sendGwMsg(mac, x2Type, 2, 250, "AAAAAA");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        iDataManger.delDeviceBean(this);
        iBleLeMeshManger.delDeviceBean(this);
        onDeleteData();
        if (iDeleteDeviceCallback != null) {
            iDeleteDeviceCallback.onDeleteSuccess();
        }
    }
}
