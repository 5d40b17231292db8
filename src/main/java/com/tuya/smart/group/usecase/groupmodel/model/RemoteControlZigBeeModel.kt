/*
 * Manages the zigbee group of a remote control through ZigbeeControllerGroupModel. queryDevices
 * fetches the devices that may join the current relation and returns them as detail beans with
 * online devices first. saveGroup chooses gateway delete and/or add calls by which of the
 * builder's add and remove lists are non-empty. updateGroupDeviceList then saves the resulting
 * member list and reports a ZigbeeGroupResult. The builder is shared state: queryDevices writes
 * builder.meshId, and saveGroup later reads it, so a query before the save makes the save use the
 * device's own mesh id.
 */
package com.tuya.smart.group.usecase.groupmodel.model

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.core.result.ZigbeeGroupResult
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.android.device.bean.GroupDeviceRespBean
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.group.usecase.ext.toZigbeeGroupDeviceDetail
import com.tuya.smart.group.usecase.groupmodel.AbstractGroupModel
import com.tuya.smart.group.usecase.model.ZigbeeControllerGroupModel
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean

/**
 * <p>遥控器的zigbee分组模型</p>
 *
 */
class RemoteControlZigBeeModel(val builder: GroupBuilder) : AbstractGroupModel(builder) {

    //zigbee组控制model
    private val zigbeeControlGroupModel: ZigbeeControllerGroupModel by lazy {
        ZigbeeControllerGroupModel()
    }

    override fun queryDevices(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesCallback = callback
        // With no relation id the method returns and the callback is never called.
        val groupId: Long = TyGroupCoreKit.getRelationId() ?: return
        val codeList: List<String> = builder.codeList
        val devId = builder.devId
        val category = builder.categoryCode
        var meshId = builder.meshId
        // Uses the meshId from the device's own bean when that bean exists; otherwise it keeps the
        // builder's value.
        meshId = TyGroupCoreKit.getDeviceBean(devId).let { if (it != null) it.meshId else meshId }
        // Writes the id back so that saveGroup sends gateway calls to the same mesh that was
        // queried.
        builder.meshId = meshId

        zigbeeControlGroupModel.queryZigbeeDeviceListToAddGroup(groupId, devId, meshId, category,codeList, object : Business.ResultListener<ArrayList<GroupDeviceRespBean>> {
            override fun onFailure(bizResult: BusinessResponse?, result: ArrayList<GroupDeviceRespBean>?, groupId: String?) {
                queryDevicesCallback?.onError(bizResult?.errorCode, bizResult?.errorMsg)
            }

            override fun onSuccess(bizResult: BusinessResponse?, result: ArrayList<GroupDeviceRespBean>?, groupId: String?) {
                // A null result becomes an empty list, so onSuccess always receives a list.
                val transformGroupDevices = transformGroupDevice(result)
                queryDevicesCallback?.onSuccess(transformGroupDevices)
            }

        })
    }

    override fun queryDevicesByGroup(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        // Loads the same candidate list as queryDevices; nothing here filters by current group
        // membership.
        queryDevices(callback)
    }

    override fun saveGroup(callback: ITuyaDataCallback<IGroupResult>) {
        saveGroupCallback = callback

        // Only device ids go to the gateway calls; the full beans stay in the builder.
        val addDeviceIds = builder.addBeans.map { it.devId }.toList()
        val delDeviceIds = builder.removeBeans.map { it.devId }.toList()
        val meshId = builder.meshId
        val groupId = builder.localId
        // With both lists empty, success is reported with no failures.
        if (addDeviceIds.isNotEmpty() && delDeviceIds.isEmpty()) {
            onlyAddDeviceToZigbeeGroup(meshId, groupId, addDeviceIds, saveGroupCallback)
        } else if (delDeviceIds.isNotEmpty() && addDeviceIds.isEmpty()) {
            onlyDelDeviceToZigbeeGroup(meshId, groupId, delDeviceIds, saveGroupCallback)
        } else if (addDeviceIds.isNotEmpty() && delDeviceIds.isNotEmpty()) {
            addAndDelDeviceToZigbeeGroup(meshId, groupId, addDeviceIds, delDeviceIds, saveGroupCallback)
        } else {
            callback.onSuccess(ZigbeeGroupResult(ArrayList(), ArrayList(), null, builder.localId))
        }
    }

    override fun createGroup(callback: ITuyaDataCallback<IGroupResult>) {

    }
    /**
     * 先删除后增加
     *
     */
    private fun addAndDelDeviceToZigbeeGroup(meshId: String, groupId: String, addDeviceIds: List<String>, delDeviceIds: List<String>,
                                             callback: ITuyaDataCallback<IGroupResult>?) {
        // The delete runs first, and the add starts only from its success callback, so the two
        // gateway calls never overlap. If the delete itself errors, no add is tried.
        zigbeeControlGroupModel.delGateWayZigbeeGroup(meshId, groupId, delDeviceIds, object : ITuyaResultCallback<ZigbeeGroupCreateResultBean> {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess(result: ZigbeeGroupCreateResultBean?) {
                // Devices whose removal failed stay in the group, so they are carried into the
                // final result and re-added to the saved list.
                val delFailGroupList: MutableList<String> = result?.failure ?: ArrayList()
                // 先删除，后增加的时候，删除成功的不计入最终结果
                zigbeeControlGroupModel.addGateWayZigbeeGroup(meshId, groupId, addDeviceIds, object : ITuyaResultCallback<ZigbeeGroupCreateResultBean> {
                    override fun onError(code: String?, error: String?) {
                        // If the add call fails outright, every device to add counts as failed.
                        // The error codes come from the delete result, not from this failed add.
                        updateGroupDeviceList(addDeviceIds.toMutableList(), delFailGroupList, result?.errorCode, callback)
                    }

                    override fun onSuccess(result: ZigbeeGroupCreateResultBean?) {
                        // Combines this add's failures with the earlier delete failures. Only this
                        // add's error codes are passed on.
                        val failGroupList: MutableList<String> = result?.failure ?: ArrayList()
                        updateGroupDeviceList(failGroupList, delFailGroupList, result?.errorCode, callback)
                    }
                })
            }
        })
    }

    /**
     * 仅添加zigbee
     *
     */
    private fun onlyAddDeviceToZigbeeGroup(meshId: String, groupId: String, addDeviceIds: List<String>,
                                           callback: ITuyaDataCallback<IGroupResult>?) {
        zigbeeControlGroupModel.addGateWayZigbeeGroup(meshId, groupId, addDeviceIds, object : ITuyaResultCallback<ZigbeeGroupCreateResultBean> {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess(result: ZigbeeGroupCreateResultBean?) {
                // An empty or missing failure list means every device was added, so both failure
                // lists are reported empty.
                if (result?.failure == null || result?.failure.isNullOrEmpty()) {
                    updateGroupDeviceList(ArrayList(), ArrayList(), result?.errorCode, callback)
                } else {
                    updateGroupDeviceList(result?.failure ?: ArrayList(), ArrayList(), result?.errorCode, callback)
                }
            }
        })
    }

    /**
     * 仅删除zigbee
     *
     */
    private fun onlyDelDeviceToZigbeeGroup(meshId: String, groupId: String, delDeviceIds: List<String>,
                                           callback: ITuyaDataCallback<IGroupResult>?) {
        zigbeeControlGroupModel.delGateWayZigbeeGroup(meshId, groupId, delDeviceIds, object : ITuyaResultCallback<ZigbeeGroupCreateResultBean> {

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess(result: ZigbeeGroupCreateResultBean?) {
                // Any listed delete failures go into the second list, which updateGroupDeviceList
                // adds back as remaining members.
                if (result?.failure == null || result.failure.isNullOrEmpty()) {
                    updateGroupDeviceList(ArrayList(), ArrayList(), result?.errorCode, callback)
                } else {
                    updateGroupDeviceList(ArrayList(), result.failure ?: ArrayList(), result.errorCode, callback)
                }
            }
        })
    }

    /**
     * Works out and saves the final membership from the builder's selection and the gateway
     * failures. Example: selected [A, B, C], add failures [C], delete failures [D] gives a saved
     * list of [A, B, D]. The callback receives the failure lists and error codes unchanged.
     */
    internal fun updateGroupDeviceList(addFailGroupList: MutableList<String>, delFailGroupList: MutableList<String>, errorCode: MutableMap<String, Int>?,
                                       callback: ITuyaDataCallback<IGroupResult>?) {
        // Without a relation id it returns silently, leaving the callback unanswered.
        val groupId = TyGroupCoreKit.getRelationId() ?: return
        // beforeGroupDevices = 本身设备+已经选择 + 新增
        val selectAllDeviceIds: MutableList<String> = builder.allSelectedBeans.map { it.devId }.toMutableList()
        // 主设备本身添加失败时，不保存分组，直接返回结果
        if (addFailGroupList.contains(builder.devId)) {
            callback?.onSuccess(ZigbeeGroupResult(addFailGroupList, delFailGroupList, errorCode, builder.localId))
            return
        }
        // Devices that failed to join are dropped from the list to save, so the stored group
        // matches what the gateway accepted.
        for (failDeviceId in addFailGroupList) {
            if (selectAllDeviceIds.contains(failDeviceId)) {
                selectAllDeviceIds.remove(failDeviceId)
            }
        }
        for (failDeviceId in delFailGroupList) {
            selectAllDeviceIds.add(failDeviceId)
        }
        // Saves the adjusted list for the controlling device and its category. A save failure is
        // reported as an error even when the gateway calls succeeded.
        zigbeeControlGroupModel.saveZigbeeDeviceListToGroup(groupId, builder.devId, selectAllDeviceIds, builder.categoryCode, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResult: BusinessResponse?, result: Boolean?, groupId: String?) {
                callback?.onError(bizResult?.errorCode, bizResult?.errorMsg)
            }

            override fun onSuccess(bizResult: BusinessResponse?, result: Boolean?, groupId: String?) {
                callback?.onSuccess(ZigbeeGroupResult(addFailGroupList, delFailGroupList, errorCode, builder.localId))
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here creates the controller model if it was never used, and
        // then destroys it.
        zigbeeControlGroupModel.onDestroy()
    }

    private fun transformGroupDevice(groupDeviceRespBeans: ArrayList<GroupDeviceRespBean>?): List<GroupDeviceDetailBean> {
        // A null server response gives an empty list instead of an error.
        if (groupDeviceRespBeans == null) {
            return ArrayList()
        }
        val zigbeeGroupDeviceDetail: MutableList<GroupDeviceDetailBean> = groupDeviceRespBeans.toZigbeeGroupDeviceDetail().toMutableList()
        // Sorting by !isOnline puts online devices (false) before offline ones (true). sortedBy is
        // stable, so each group keeps the server's order.
        return zigbeeGroupDeviceDetail.sortedBy { !it.isOnline }.toList()
    }
}
