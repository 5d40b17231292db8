/*
 * Listener for room and group changes, split into paired callbacks that pass the affected RoomBean
 * or GroupBean on add, update or delete.
 */
package cn.calvito.leiot.sdk.api.callback.data;

import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;

public interface IHomeRoomGroupChangeListener {
    void onRoomBeanAdd(RoomBean roomBean);

    void onRoomBeanUpdate(RoomBean roomBean);

    void onRoomBeanDeleted(RoomBean roomBean);

    void onGroupBeanAdd(GroupBean groupBean);

    void onGroupBeanUpdate(GroupBean groupBean);

    void onGroupBeanDeleted(GroupBean groupBean);
}
