/*
 * Contract for the SDK data store: devices keyed by uuid, groups and rooms keyed by int id,
 * datapoint values per device, LeVerInfo keyed by MAC, and room or group control callbacks keyed
 * by an app room id.
 */
package cn.calvito.leiot.sdk.api;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.ble.LeVerInfo;
import cn.calvito.leiot.data.leenum.ModuleType;
import cn.calvito.leiot.sdk.api.callback.IRoomOrGroupControlCallback;

import java.util.List;
import java.util.Map;

public interface IDataManger {
    void setLocalMac(String localMac);

    String getLocalMac();

    String getDataMangerVersion();

    void addDeviceBean(DeviceBean deviceBean);

    void delDeviceBean(DeviceBean deviceBean);

    void updateDeviceBeanNotNotify(DeviceBean deviceBean);

    DeviceBean getDeviceBean(String uuid);

    List<DeviceBean> getAllDevices();

    List<DeviceBean> getDevicesByModuleType(ModuleType moduleType);

    List<GroupBean> getAllGroupBeans();

    GroupBean getGroupBean(int groupId);

    List<RoomBean> getAllRoomBeans();

    RoomBean getRoomBean(int roomId);

    /**
     * getDp reads one datapoint by command string, and getDps returns all of a device's datapoints
     * keyed by integer.
     */
    Object getDp(String uuid, String dpCmd);

    Map<Integer, Object> getDps(String opUuid);

    void addLeVerInfo(String deviceMac, LeVerInfo leVerInfo);

    LeVerInfo getLeVerInfo(String deviceMac);

    IRoomOrGroupControlCallback getRoomGroupControlCallback(int appRoomId);

    /**
     * Stored under the same appRoomId that getRoomGroupControlCallback looks up.
     */
    void addRoomGroupControlCallback(int appRoomId, IRoomOrGroupControlCallback roomControlCallback);

    void clearAllData();
}
