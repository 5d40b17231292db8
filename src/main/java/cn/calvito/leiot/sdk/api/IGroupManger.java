/*
 * Contract for group management: loading groups from the database, creating, renaming, deleting
 * and restoring them, listing member devices, and sending a DpBean to a group for a given
 * DeviceType.
 */
package cn.calvito.leiot.sdk.api;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.sdk.api.callback.ICreateCallback;
import cn.calvito.leiot.sdk.api.callback.IDeleteCallback;

import java.util.List;

public interface IGroupManger {
    void loadDataFromDb();

    void updateGroupBean(GroupBean groupBean);

    void controlGroup(GroupBean groupBean, DeviceType deviceType, DpBean dpBean);

    /**
     * Creation and deletion report through callbacks; the other mutators return nothing.
     */
    void creatGroup(String groupName, int deviceType, ICreateCallback callback);

    List<DeviceBean> getGroupDeviceBeans(GroupBean groupBean);

    void deleteGroup(GroupBean groupBean, IDeleteCallback callback);

    void reNameGroup(GroupBean groupBean, String newName);

    void restoreGroup(GroupBean groupBean);
}
