/*
 * Wraps another IGroupModel and turns the user's final device selection into add and remove lists
 * by comparing it with the devices that were already group members. queryDevices or
 * queryDevicesByGroup must succeed before saveGroup or isDataEmpty, because their success path
 * fills mOriginalAddedList, the baseline for both diffs; without it every selected device counts
 * as an addition. For GroupType.REMOTE_CONTROL_ZIGBEE the device whose devId equals builder.devId
 * is kept out of the baseline and hidden from the caller's list. On save it is added back only if
 * it was not already checked.
 */
package com.tuya.smart.group.usecase.groupmodel.model.proxy

import android.text.TextUtils
import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.GroupType
import com.tuya.group_usecase_api.core.model.IGroupModel
import com.tuya.group_usecase_api.core.model.IProxyGroupModel
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.core.result.ProcessGroupResult
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.group.usecase.groupmodel.AbstractGroupModel
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

class GroupModelProxy(
    private val groupModel: IGroupModel,
    private val groupType: GroupType,
    val builder: GroupBuilder
) : AbstractGroupModel(builder), IProxyGroupModel {

    //已分组的设备数据
    private var mOriginalAddedList: List<DeviceBean> = mutableListOf()

    /**
     * Set to true only by transformZigbeeRCData, when the device matching builder.devId comes back
     * checked. Nothing shown resets it to false. saveGroup reads it to decide whether that device
     * must be added.
     */
    private var isZigbeeRCCheck = false

    private fun cacheOriginalAddedList(result: List<GroupDeviceDetailBean>?) {
        // A null result leaves the previous baseline in place rather than clearing it.
        if (result == null) {
            return
        }
        // The remote itself is left out of the baseline because it is also hidden from the
        // caller's list, so it can never end up in findDeleteDevices. Example: checked [RC, A, B]
        // with builder.devId = RC gives the baseline [A, B].
        if (groupType == GroupType.REMOTE_CONTROL_ZIGBEE) {
            mOriginalAddedList = result
                .filter { item -> item.isChecked && item.deviceBean.devId != builder.devId }
                .map { it.deviceBean }
                .toMutableList()
                .toList()
        } else {
            mOriginalAddedList = result
                .filter { item -> item.isChecked }
                .map { it.deviceBean }
                .toMutableList()
                .toList()
        }
    }

    //查找需要增加的设备
    private fun findAddDevices(): ArrayList<DeviceBean> {
        val modifyList = arrayListOf<DeviceBean>()
        for (newDevice in builder.allSelectedBeans) {
            // Membership depends on DeviceBean.equals. Example: baseline [A, B] and selection [B,
            // C] give additions [C].
            if (!mOriginalAddedList.contains(newDevice)) {
                modifyList.add(newDevice)
            }
        }
        return modifyList
    }

    //查找需要删除的设备
    private fun findDeleteDevices(): ArrayList<DeviceBean> {
        val modifyList = arrayListOf<DeviceBean>()
        for (oldDevice in mOriginalAddedList) {
            // This is the mirror of findAddDevices: with baseline [A, B] and selection [B, C], the
            // deletions are [A].
            if (!builder.allSelectedBeans.contains(oldDevice)) {
                modifyList.add(oldDevice)
            }
        }
        return modifyList
    }

    //从列表中移除遥控器自身
    private fun transformZigbeeRCData(result: List<GroupDeviceDetailBean>?): List<GroupDeviceDetailBean> {
        if (result == null) {
            return arrayListOf()
        }
        var findGroupDeviceDetail: GroupDeviceDetailBean? = null
        for (item in result) {
            // A checked match is recorded and ends the loop. An unchecked match is recorded but
            // the loop keeps going, so a later checked entry for the same devId replaces it.
            if (TextUtils.equals(item.deviceBean.devId, this.builder.devId)) {
                if (item.isChecked) {
                    isZigbeeRCCheck = true
                    findGroupDeviceDetail = item
                    break
                }
                findGroupDeviceDetail = item
            }
        }
        return if (findGroupDeviceDetail == null) {
            result
        } else {
            // Builds and returns a copy without the found entry, so the list passed to
            // cacheOriginalAddedList is left unchanged.
            result.toMutableList().apply { remove(findGroupDeviceDetail) }
        }
    }

    override fun createGroup(callback: ITuyaDataCallback<IGroupResult>) {
        // Creating a group needs no diff; every selected bean is sent as an addition.
        builder.addBeans = builder.allSelectedBeans
        return groupModel.createGroup(callback)
    }

    override fun isDataEmpty(): Boolean {
        val addDevices = findAddDevices()
        val deleteDevices = findDeleteDevices()
        return addDevices.isEmpty() && deleteDevices.isEmpty()
    }

    override fun onDestroy() {
        groupModel.onDestroy()
    }

    override fun queryDevices(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        groupModel.queryDevices(object : ITuyaDataCallback<List<GroupDeviceDetailBean>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                callback.onError(errorCode, errorMessage)
            }

            override fun onSuccess(result: List<GroupDeviceDetailBean>?) {
                // The baseline is cached from the unfiltered result, before the remote entry is
                // stripped for the caller.
                cacheOriginalAddedList(result)
                if (groupType == GroupType.REMOTE_CONTROL_ZIGBEE) {
                    callback.onSuccess(transformZigbeeRCData(result))
                } else {
                    callback.onSuccess(result)
                }
            }

        })
    }

    override fun queryDevicesByGroup(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        groupModel.queryDevicesByGroup(object : ITuyaDataCallback<List<GroupDeviceDetailBean>> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                callback.onError(errorCode, errorMessage)
            }

            override fun onSuccess(result: List<GroupDeviceDetailBean>?) {
                cacheOriginalAddedList(result)
                if (groupType == GroupType.REMOTE_CONTROL_ZIGBEE) {
                    callback.onSuccess(transformZigbeeRCData(result))
                } else {
                    callback.onSuccess(result)
                }
            }
        })
    }

    override fun saveGroup(callback: ITuyaDataCallback<IGroupResult>) {
        builder.addBeans = findAddDevices()
        builder.removeBeans = findDeleteDevices()
        // With no changes, the caller gets success with ProcessGroupResult(0) and the wrapped
        // model is never called.
        if (builder.addBeans.isEmpty() && builder.removeBeans.isEmpty()) {
            callback.onSuccess(ProcessGroupResult(0))
            return
        }
        // The remote was hidden from the selection, so it is added here unless it was already a
        // checked member. This only happens when there are other changes to save.
        if (groupType == GroupType.REMOTE_CONTROL_ZIGBEE && !isZigbeeRCCheck) {
            builder.addBeans.add(TyGroupCoreKit.getDeviceBean(builder.devId))
        }
        groupModel.saveGroup(callback)
    }
}
