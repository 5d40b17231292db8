/*
 * Hook for batch control: it receives either a room or a group, the list of its devices, the
 * DeviceType to use, and the DpBean data point to apply to them.
 */
package cn.calvito.leiot.sdk.api.callback;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.leenum.DeviceType;

import java.util.List;

public interface IRoomOrGroupControlCallback {
    void controlRoom(RoomBean roomBean, List<DeviceBean> deviceList, DeviceType useType, DpBean dpBean);

    void controlGroup(GroupBean groupBean, List<DeviceBean> deviceList, DeviceType useType, DpBean dpBean);
}
