/*
 * Builds a pseudo room named "All" with roomId -1, pos 0 and fixed mesh ids, listing every device
 * id in the data center at the time it is constructed.
 */
package cn.calvito.leiot.data.bean;

import cn.calvito.leiot.data.LeDataCenter;

import java.util.Collection;

public class AllRoomBean extends RoomBean {

    public AllRoomBean() {
        super("All");
        this.roomId = -1;
        setPos(0);
        this.miveRenRoomId = 65535;
        this.bleMeshRoomId = 0xff;
        Collection<DeviceBean> deviceBeans = LeDataCenter.getInstance().getDeviceBeanHashMap().values();
        for (DeviceBean bean : deviceBeans) {
            this.getDevIds().add(bean.getDevId());
        }
    }
}
