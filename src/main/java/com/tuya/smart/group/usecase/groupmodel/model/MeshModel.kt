/*
 * Creates and edits mesh device groups. createGroup asks the device-list model for a free local
 * id, has the mesh device add the group, then calls saveGroup to apply the builder's member
 * changes. Device queries read the mesh's device list, keep non-virtual devices whose vendor id
 * matches the builder's, and when editing a group split them into members and non-members. The
 * builder is shared mutable state: createGroup writes localId and groupId, and queryDevicesByGroup
 * overwrites vendorId, so later calls see those values.
 */
package com.tuya.smart.group.usecase.groupmodel.model

import android.text.TextUtils
import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.bean.MeshGroupFailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.core.result.MeshGroupResult
import com.tuya.group_usecase_api.core.result.ProcessGroupResult
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup
import com.tuya.smart.group.usecase.callback.IMeshGetEnableGroupCallback
import com.tuya.smart.group.usecase.callback.IMeshOperateGroupListener
import com.tuya.smart.group.usecase.ext.toGroupDeviceDetail
import com.tuya.smart.group.usecase.ext.toGroupDeviceDetail2
import com.tuya.smart.group.usecase.groupmodel.AbstractGroupModel
import com.tuya.smart.group.usecase.model.MeshGroupDeviceListModel
import com.tuya.smart.group.usecase.utils.MeshUtils
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback
import com.tuya.smart.sdk.bean.DeviceBean

open class MeshModel(val builder: GroupBuilder) : AbstractGroupModel(builder) {
    /**
     * Built on first use through the overridable factory, so a subclass's
     * getMeshGroupDeviceListModel takes effect. createGroup and saveGroup share this one instance.
     */
    private val mMeshGroupDeviceListModel by lazy {
        getMeshGroupDeviceListModel()
    }

    // Devices match when characters 3, 0 and 1 of both vendor ids are equal
    private fun canAddToGroup(bean: DeviceBean, vendorId: String): Boolean {
        // Any exception yields false, including an index error when either id is shorter than four
        // characters.
        try {
            val deviceMainVenderId: String = MeshUtils.getDeviceMainVenderId(bean.category)
            if (TextUtils.isEmpty(deviceMainVenderId) || TextUtils.isEmpty(vendorId)) {
                return false
            }
            // Example: an id of "abcd" becomes "dab", which is compared with the vendor id
            // reordered the same way.
            val deviceMainVenderIdParse = "" + deviceMainVenderId[3] + deviceMainVenderId[0] + deviceMainVenderId[1]
            val vendorIdParse = "" + vendorId[3] + vendorId[0] + vendorId[1]

            return TextUtils.equals(deviceMainVenderIdParse, vendorIdParse)
        } catch (e: Exception) {
        }

        return false
    }

    override fun createGroup(callback: ITuyaDataCallback<IGroupResult>) {
        // Kept in a base-class field because the error paths inside the nested callbacks report
        // through this field.
        createGroupCallback = callback
        mMeshGroupDeviceListModel.getEnableGroupId(builder.meshId, object : IMeshGetEnableGroupCallback {
            override fun onSuccess(id: String?) {
                // Must be set before addGroup below, which reads builder.localId.
                builder.localId = id
                val meshId: String = builder.meshId
                val meshDevice = getMeshDevice(meshId)
                val groupName = builder.groupName
                val vendorId = builder.vendorId
                meshDevice?.addGroup(groupName, vendorId, builder.localId, object : IAddGroupCallback {
                    override fun onError(code: String?, error: String?) {
                        createGroupCallback?.onError(code, error)
                    }

                    override fun onSuccess(groupId: Long) {
                        builder.groupId = groupId
                        // Passes the caller's callback on, so the caller of createGroup gets
                        // saveGroup's progress and final results rather than a separate creation
                        // result.
                        saveGroup(callback)
                    }
                })
            }

            override fun onFail(errCode: String?, errMsg: String?) {
                createGroupCallback?.onError(errCode, errMsg)
            }
        })
    }

    protected open fun filterDevice(devBean: DeviceBean, vendorId: String): Boolean {
        // Virtual devices are always excluded; other devices pass only on a vendor id match.
        // Subclasses can override this to change which devices are offered.
        return if (devBean.isVirtual) {
            false
        } else canAddToGroup(devBean, vendorId)
    }

    protected open fun getMeshDevice(meshId: String): ITuyaBlueMeshDevice? {
        return TyGroupCoreKit.newBlueMeshDeviceInstance(meshId)
    }

    protected open fun getMeshGroupDeviceListModel(): MeshGroupDeviceListModel {
        return MeshGroupDeviceListModel()
    }

    protected open fun getMeshGroupInstance(groupId: Long): ITuyaBlueMeshGroup? {
        return TyGroupCoreKit.newBlueMeshGroupInstance(groupId)
    }


    override fun queryDevices(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesCallback = callback
        // A null list leaves allDevices empty, so the caller receives an empty list rather than an
        // error.
        val meshDeviceList = TyGroupCoreKit.getMeshDeviceList(builder.meshId)

        var allDevices = mutableListOf<DeviceBean>()
        meshDeviceList?.let {
            for (bean: DeviceBean in it) {
                if (filterDevice(bean, builder.vendorId)) {
                    allDevices.add(bean)
                }
            }
            allDevices = allDevices.toList().toMutableList()
        }

        val allDeviceDetailList = allDevices.toGroupDeviceDetail2()

        queryDevicesCallback?.onSuccess(allDeviceDetailList)
    }

    override fun queryDevicesByGroup(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesCallback = callback
        val groupBean = TyGroupCoreKit.getGroupBean(builder.groupId)
        // Takes the vendor id from the group's category so the filter below matches this group's
        // devices. If the group bean or its category is null, the builder's current vendorId
        // stays.
        groupBean?.category?.let {
            builder.vendorId = MeshUtils.getDeviceMainVenderId(it)
        }

        val meshDeviceList = TyGroupCoreKit.getMeshDeviceList(builder.meshId)

        var allDevices = mutableListOf<DeviceBean>()
        meshDeviceList?.let {
            for (bean: DeviceBean in it) {
                if (filterDevice(bean, builder.vendorId)) {
                    allDevices.add(bean)
                }
            }
            allDevices = allDevices.toList().toMutableList()
        }
        val groupDeviceList = TyGroupCoreKit.getGroupDeviceList(builder.groupId)
        val groupDevices = mutableListOf<DeviceBean>()
        // Iterates over a copy so that removing from allDevices inside the loop does not disturb
        // the iteration. Group members that failed the filter appear in neither list.
        for (deviceBean: DeviceBean in allDevices.toMutableList()) {
            for (groupDevice: DeviceBean in groupDeviceList) {
                if (groupDevice.devId == deviceBean.devId) {
                    groupDevices.add(deviceBean)
                    allDevices.remove(deviceBean)
                }
            }
        }

        // Members come first with the flag true, then non-members with false, in one combined
        // list.
        val inDeviceDetailList = groupDevices.toGroupDeviceDetail(true)
        val outDeviceDetailList = allDevices.toGroupDeviceDetail(false)

        val allDeviceDetailList = mutableListOf<GroupDeviceDetailBean>()
        allDeviceDetailList.addAll(inDeviceDetailList)
        allDeviceDetailList.addAll(outDeviceDetailList)

        queryDevicesCallback?.onSuccess(allDeviceDetailList)
    }


    override fun saveGroup(callback: ITuyaDataCallback<IGroupResult>) {
        saveGroupCallback = callback
        // Total step count for progress. Example: 2 devices to add and 1 to remove give 3.
        val process = builder.addBeans.size + builder.removeBeans.size
        val result = ProcessGroupResult(process)

        val meshGroupInstance = getMeshGroupInstance(builder.groupId)
        mMeshGroupDeviceListModel.operateDevice(
                meshGroupInstance,
                builder.addBeans,
                builder.removeBeans,
                object : IMeshOperateGroupListener {
                    // A failed device is reported the same way as a success: the shared result's
                    // progress is set to index and passed to onSuccess. So onSuccess can fire many
                    // times for one save.
                    override fun operateFail(deviceBean: DeviceBean?, index: Int) {
                        result.apply {
                            setProcess(index)
                        }
                        saveGroupCallback?.onSuccess(result)
                    }

                    override fun operateFinish(failList: ArrayList<MeshGroupFailBean>?) {
                        // The final report is a MeshGroupResult with the fail list and group id.
                        // Callers can tell it from the per-device ProcessGroupResult reports by
                        // its type.
                        saveGroupCallback?.onSuccess(MeshGroupResult(failList, builder.groupId))
                    }

                    override fun operateSuccess(deviceBean: DeviceBean?, index: Int) {
                        result.apply {
                            setProcess(index)
                        }
                        saveGroupCallback?.onSuccess(result)
                    }

                }
        )
    }
}
