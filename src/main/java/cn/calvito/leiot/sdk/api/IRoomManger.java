/*
 * Contract for room management: loading rooms from the database, creating, renaming, deleting and
 * restoring them, listing member devices, and sending a DpBean to a room for a given DeviceType.
 */
package cn.calvito.leiot.sdk.api;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.sdk.api.callback.ICreateCallback;
import cn.calvito.leiot.sdk.api.callback.IDeleteCallback;

import java.util.List;

public interface IRoomManger {
    void loadDataFromDb();

    void updateRoomBean(RoomBean roomBean);

    void controlRoom(RoomBean roomBean, DeviceType deviceType, DpBean dpBean);

    /**
     * Creation and deletion report through callbacks; renaming and restoring return nothing.
     */
    void creatRoom(String roomName, ICreateCallback callback);

    List<DeviceBean> getRoomDeviceBeans(RoomBean roomBean);

    void deleteRoom(RoomBean roomBean, IDeleteCallback callback);

    void reNameRoom(RoomBean roomBean, String newName);

    void restoreRoom(RoomBean roomBean);
}
