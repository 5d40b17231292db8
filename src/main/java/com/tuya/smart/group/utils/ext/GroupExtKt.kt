/*
 * Builds failure entries for group device updates: the receiver list holds device ids, and each
 * detail bean whose device id is in that list becomes one UpdateGroupDeviceFailBean.
 */
package com.tuya.smart.group.utils.ext

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.smart.group.bean.UpdateGroupDeviceFailBean

fun List<String>.toTransformGroupResult(failType: Int, groupDeviceList: List<GroupDeviceDetailBean>?): List<UpdateGroupDeviceFailBean> {
    // A null detail list gives an empty list, and the output keeps the order of groupDeviceList.
    return groupDeviceList?.let {
        it.filter { bean -> this.contains(bean.deviceBean.devId) }
                .map { bean ->
                    UpdateGroupDeviceFailBean().apply {
                        this.failType = failType
                        this.devName = bean.deviceBean.name
                        this.belongRoomName = bean.belongRoomName
                        this.belongHomeName = bean.belongHomeName
                        this.iconUrl = bean.deviceBean.iconUrl
                    }
                }
    } ?: ArrayList()
}
