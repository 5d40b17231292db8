/*
 * Creates device groups and edits their membership through TyGroupCoreKit, reporting every outcome
 * to an ITuyaDataCallback. Zigbee or 433 sub-devices are handled in two steps: the cloud creates
 * or looks up the group, and the gateway adds or removes devices. updateGroupDeviceList then
 * records the selected devices, corrected for the gateway's failures. Other devices are grouped
 * with a single cloud call that carries the full device list. The builder holds state that carries
 * across calls. queryDevices or queryDevicesByGroup sets meshId, and queryDevicesByGroup also sets
 * isEditZigbeeGroup. saveGroup depends on both.
 */
package com.tuya.smart.group.usecase.groupmodel.model

import android.text.TextUtils
import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.result.CommonGroupResult
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.core.result.ZigbeeGroupResult
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.group.usecase.ext.toGroupDeviceDetail
import com.tuya.smart.group.usecase.groupmodel.AbstractGroupModel
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.CloudZigbeeGroupCreateBean
import com.tuya.smart.sdk.bean.GroupDeviceBean
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean
import kotlin.Pair

/**
 * 创建分组、修改分组逻辑集合
 */
class CommonModel constructor(val builder: GroupBuilder) : AbstractGroupModel(builder) {
    /**
     * Set to true by queryDevicesByGroup when the group type is 2. saveGroup reads it to choose
     * the gateway add/remove path over the plain list update. Nothing in this class sets it back
     * to false.
     */
    var isEditZigbeeGroup = false

    /**
     * Removal runs first, and addition starts only from inside the removal's success handler, so
     * the two gateway requests never overlap. If removal errors, the chain stops there and the add
     * step never runs.
     */
    private fun addAndDelDeviceToZigbeeGroup(meshId: String, localId: String, addDeviceIds: List<String>, removeDeviceIds: List<String>, callback: ITuyaDataCallback<IGroupResult>?) {
        delDeviceToGroup(meshId, localId, removeDeviceIds, object : ITuyaDataCallback<Pair<ArrayList<String>, Map<String, Int>>> {
            override fun onSuccess(delResult: Pair<ArrayList<String>, Map<String, Int>>?) {
                // A null delete result means removal had no failures, so the list starts empty.
                val delGroupFailList: ArrayList<String> = delResult?.first ?: arrayListOf()
                addGateWayZigbeeGroup(localId, addDeviceIds, object : ITuyaDataCallback<Pair<ArrayList<String>, Map<String, Int>>> {
                    override fun onSuccess(addResult: Pair<ArrayList<String>, Map<String, Int>>?) {
                        val addGroupFailList: ArrayList<String> = addResult?.first ?: arrayListOf()
                        // Add codes are merged first and delete codes second, so an id present in
                        // both maps keeps its delete code. For example, add {"d1": 1} and delete
                        // {"d1": 2} give {"d1": 2}.
                        val addErrorCode = HashMap<String, Int>()
                        val code = addResult?.second ?: hashMapOf()
                        addErrorCode.putAll(code)
                        val delCode = delResult?.second ?: hashMapOf()
                        addErrorCode.putAll(delCode)
                        // Whichever side had failures, the list is updated with the failed devices
                        // corrected for.
                        updateGroupDeviceList(addGroupFailList, delGroupFailList, addErrorCode, callback)
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        // If the add step fails outright, the delete result is still saved: every
                        // device to add is counted as failed, and the delete failure codes are
                        // reported.
                        updateGroupDeviceList(addDeviceIds, delGroupFailList, delResult?.second, callback)
                    }
                })
            }

            // No group list has been saved yet, so the error is passed straight on.
            override fun onError(errorCode: String, errorMessage: String) {
                callback?.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * The gateway request goes through a group object built from builder.groupId and is sent with
     * builder.meshId, so both must be set before this call. createGroup assigns the id first, and
     * meshId comes from queryDevices or queryDevicesByGroup. If newZigbeeGroupInstance returns
     * null, the safe call skips the request and the callback never fires.
     */
    fun addGateWayZigbeeGroup(localId: String, addDeviceIds: List<String>, callback: ITuyaDataCallback<Pair<ArrayList<String>, Map<String, Int>>>?) {
        val group = TyGroupCoreKit.newZigbeeGroupInstance(builder.groupId)
        group?.addDeviceToGroup(builder.meshId, addDeviceIds, localId, object : ITuyaResultCallback<ZigbeeGroupCreateResultBean> {
            override fun onSuccess(result: ZigbeeGroupCreateResultBean?) {
                if (result != null) {
                    val addGroupFailList: ArrayList<String> = arrayListOf()
                    if (result.failure != null && result.failure.size > 0) {
                        addGroupFailList.addAll(result.failure)
                    }
                    // A null success means every device was added. Only a non-empty failure list
                    // is paired with the result's per-device error codes.
                    if (addGroupFailList.isNotEmpty()) {
                        callback?.onSuccess(addGroupFailList to result.errorCode)
                    } else {
                        callback?.onSuccess(null)
                    }
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * Works like addGateWayZigbeeGroup but for removal, with the same rule that null means no
     * failures. It takes meshId as a parameter instead of reading it from builder.
     */
    private fun delDeviceToGroup(meshId: String, localId: String, removeDeviceIds: List<String>, callback: ITuyaDataCallback<Pair<ArrayList<String>, Map<String, Int>>>?) {
        val group = TyGroupCoreKit.newZigbeeGroupInstance(builder.groupId)
        group?.delDeviceToGroup(meshId, removeDeviceIds, localId, object : ITuyaResultCallback<ZigbeeGroupCreateResultBean> {
            override fun onSuccess(result: ZigbeeGroupCreateResultBean?) {
                if (result != null) {
                    val delGroupFailList: ArrayList<String> = arrayListOf()
                    if (result.failure != null && result.failure.size > 0) {
                        delGroupFailList.addAll(result.failure)
                    }
                    if (delGroupFailList.isNotEmpty()) {
                        callback?.onSuccess(delGroupFailList to result.errorCode)
                    } else {
                        callback?.onSuccess(null)
                    }
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * Used both after creating a new Zigbee group and when an edit only adds devices. The
     * removal-failure list is always empty here.
     */
    private fun onlyAddDeviceToZigbeeGroup(localId: String, addDeviceIds: List<String>, callback: ITuyaDataCallback<IGroupResult>?) {
        addGateWayZigbeeGroup(localId, addDeviceIds, object : ITuyaDataCallback<Pair<ArrayList<String>, Map<String, Int>>> {
            override fun onSuccess(result: Pair<ArrayList<String>, Map<String, Int>>?) {
                if (result == null) {
                    // No failures, so the saved list is the full current selection.
                    updateGroupDeviceList(arrayListOf(), arrayListOf(), null, callback = callback)
                } else {
                    // The add step's error codes are not passed on from this path. The result
                    // carries null codes.
                    updateGroupDeviceList(result.first
                            ?: arrayListOf(), arrayListOf(), null, callback = callback)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                callback?.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * Used when an edit only removes devices. The add-failure list is always empty here.
     */
    private fun onlyDelDeviceToZigbeeGroup(meshId: String, localId: String, removeDeviceIds: List<String>, callback: ITuyaDataCallback<IGroupResult>?) {
        delDeviceToGroup(meshId, localId, removeDeviceIds, object : ITuyaDataCallback<Pair<ArrayList<String>, Map<String, Int>>> {
            override fun onSuccess(result: Pair<ArrayList<String>, Map<String, Int>>?) {
                if (result == null) {
                    updateGroupDeviceList(arrayListOf(), arrayListOf(), null, callback)
                } else {
                    // Devices the gateway could not remove are passed on so that they stay in the
                    // saved list.
                    updateGroupDeviceList(arrayListOf(), result.first
                            ?: arrayListOf(), null, callback = callback)
                }
            }

            override fun onError(errorCode: String, errorMessage: String) {
                callback?.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * 更新分组中的设备
     */
    fun updateGroupDeviceList(addFailList: List<String>, delFailList: List<String>, errorCodes: Map<String, Int>?, callback: ITuyaDataCallback<IGroupResult>?) {
        // Without a relation id the method returns at once with an error.
        val relationId = TyGroupCoreKit.getRelationId() ?: let {
            callback?.onError("", "relation id is null")
            return
        }
        // The saved list starts from every selected device, drops those the gateway failed to add
        // and appends those it failed to remove. For example, selected [A, B, C], add failures [C]
        // and delete failures [D] give [A, B, D].
        val updateIds = builder.allSelectedBeans.map { it.devId }.toMutableList()
        addFailList.forEach {
            // remove deletes only the first matching id, and ids that are not selected are
            // skipped.
            if (updateIds.contains(it)) {
                updateIds.remove(it)
            }
        }
        delFailList.forEach {
            // Delete failures are appended without checking whether the id is already in the list.
            updateIds.add(it)
        }
        val group = TyGroupCoreKit.newZigbeeGroupInstance(builder.groupId)
        // The list is saved under the relation id, through a group object built from
        // builder.groupId.
        group?.updateGroupDeviceList(relationId, updateIds, object : IResultCallback {
            override fun onSuccess() {
                // The result carries both failure lists and the merged codes, so the caller can
                // tell which devices did not move.
                callback?.onSuccess(ZigbeeGroupResult(addFailList, delFailList, errorCodes, builder.groupId))
            }

            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

        })
    }


    override fun createGroup(callback: ITuyaDataCallback<IGroupResult>) {
        // The asynchronous handlers report through this stored field, not the parameter. Whichever
        // callback is stored when they fire receives the result.
        createGroupCallback = callback
        val device = TyGroupCoreKit.getDeviceBean(builder.devId)
        if (device == null) {
            callback.onError("", "device is null")
            return
        }

        // Only the newly chosen devices from addBeans go into the new group.
        val addDeviceIds = builder.addBeans.map { it.devId }
        if (device.isZigBeeSubDev || device.is433SubDev) {//判断待分组的设备是否是zigbee或者433设备
            TyGroupCoreKit.createZigbeeGroup(device.productId, device.meshId, builder.groupName, object : ITuyaResultCallback<CloudZigbeeGroupCreateBean> {
                override fun onSuccess(result: CloudZigbeeGroupCreateBean?) {
                    // groupId and localId must be on the builder before the add step, because
                    // addGateWayZigbeeGroup builds its group object from builder.groupId. Missing
                    // values fall back to -1 and an empty string.
                    builder.groupId = result?.groupId ?: -1
                    builder.localId = result?.localId ?: ""
                    // The cloud call only creates the group. Devices are added through the gateway
                    // afterwards, and any that fail are left out of the saved list.
                    onlyAddDeviceToZigbeeGroup(builder.localId, addDeviceIds, createGroupCallback)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    createGroupCallback?.onError(errorCode, errorMessage)
                }
            })
        } else {
            // Other devices are grouped together with their members in one cloud call, so there
            // are no per-device failure lists. The result holds only the group id.
            TyGroupCoreKit.createGroup(device.productId, builder.groupName, addDeviceIds, object : ITuyaResultCallback<Long?> {
                override fun onSuccess(result: Long?) {
                    builder.groupId = result ?: -1
                    createGroupCallback?.onSuccess(CommonGroupResult(builder.groupId))
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    createGroupCallback?.onError(errorCode, errorMessage)
                }
            })
        }
    }

    override fun queryDevices(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        // Stored in a field so the asynchronous handlers can report through it.
        queryDevicesCallback = callback
        val deviceBean = TyGroupCoreKit.getDeviceBean(builder.devId)
        if (deviceBean == null) {
            callback.onError("", "device is null")
            return
        }
        // This meshId is the one later gateway add calls read from builder.
        builder.meshId = deviceBean.meshId
        if (deviceBean.isZigBeeSubDev || deviceBean.is433SubDev) {
            // Zigbee and 433 candidates are also filtered by mesh. Both queries use
            // builder.productId, while createGroup uses the device's own productId.
            TyGroupCoreKit.queryZigbeeDeviceListToAddGroup(builder.groupId, builder.productId, builder.meshId, object : ITuyaResultCallback<List<GroupDeviceBean>?> {
                override fun onSuccess(result: List<GroupDeviceBean>?) {
                    queryDevicesCallback?.onSuccess(result.toGroupDeviceDetail())
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    queryDevicesCallback?.onError(errorCode, errorMessage)
                }
            })
        } else {
            TyGroupCoreKit.queryDeviceListToAddGroup(builder.groupId, builder.productId, object : ITuyaResultCallback<List<GroupDeviceBean>?> {
                override fun onSuccess(result: List<GroupDeviceBean>?) {
                    queryDevicesCallback?.onSuccess(result.toGroupDeviceDetail())
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    queryDevicesCallback?.onError(errorCode, errorMessage)
                }

            })
        }
    }

    override fun queryDevicesByGroup(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        // Stored in a field so the asynchronous handlers can report through it.
        queryDevicesByGroupCallback = callback
        val group = TyGroupCoreKit.getGroupBean(builder.groupId) ?: let {
            callback.onError("", "group is null")
            return
        }
        // The group's meshId is what later gateway add calls read from builder.
        builder.meshId = group.meshId
        // the edit route hands the group only: its devices are looked up by the group's product
        builder.productId = group.productId
        if (group.groupType == 2) {//zigbee分组
            // The flag is set before the query starts, so saveGroup takes the gateway path even if
            // this query fails.
            isEditZigbeeGroup = true
            TyGroupCoreKit.queryZigbeeDeviceListToAddGroup(builder.groupId, builder.productId, builder.meshId, object : ITuyaResultCallback<List<GroupDeviceBean>?> {
                override fun onSuccess(result: List<GroupDeviceBean>?) {
                    queryDevicesByGroupCallback?.onSuccess(result.toGroupDeviceDetail())
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    queryDevicesByGroupCallback?.onError(errorCode, errorMessage)
                }
            })
        } else {
            TyGroupCoreKit.queryDeviceListToAddGroup(builder.groupId, builder.productId, object : ITuyaResultCallback<List<GroupDeviceBean>?> {
                override fun onSuccess(result: List<GroupDeviceBean>?) {
                    queryDevicesByGroupCallback?.onSuccess(result.toGroupDeviceDetail())
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    queryDevicesByGroupCallback?.onError(errorCode, errorMessage)
                }

            })
        }
    }

    override fun saveGroup(callback: ITuyaDataCallback<IGroupResult>) {
        // Stored in a field so the asynchronous handlers can report through it.
        saveGroupCallback = callback
        if (isEditZigbeeGroup) {//编辑zigbee分组
            val group = TyGroupCoreKit.getGroupBean(builder.groupId) ?: return
            // builder.localId is assigned only in createGroup, so the edit path reads the id from
            // the stored group bean.
            val localId = group.localId
            if (TextUtils.isEmpty(localId)) {
                callback.onError("", "localId  is empty")
                return
            }
            // Whether these two lists are empty decides which of the four branches below runs.
            val addDeviceIds = builder.addBeans.map { it.devId }
            val removeDeviceIds = builder.removeBeans.map { it.devId }
            // When neither devices to add nor devices to remove exist, success is reported with
            // no failures.
            if (addDeviceIds.isNotEmpty() && removeDeviceIds.isEmpty()) {//只有新增设备
                onlyAddDeviceToZigbeeGroup(localId, addDeviceIds, saveGroupCallback)
            } else if (removeDeviceIds.isNotEmpty() && addDeviceIds.isEmpty()) {//只有删除设备
                onlyDelDeviceToZigbeeGroup(builder.meshId, localId, removeDeviceIds, saveGroupCallback)
            } else if (addDeviceIds.isNotEmpty() && removeDeviceIds.isNotEmpty()) {//同时有增加和删除设备
                addAndDelDeviceToZigbeeGroup(builder.meshId, localId, addDeviceIds, removeDeviceIds, saveGroupCallback)
            } else {
                callback.onSuccess(ZigbeeGroupResult(arrayListOf(), arrayListOf(), null, builder.groupId))
            }
        } else {
            // Non-Zigbee groups are saved by sending the whole selected list in one call rather
            // than the changes. Success reports only the group id.
            TyGroupCoreKit.newGroupInstance(builder.groupId).updateDeviceList(builder.allSelectedBeans.map { it.devId }, object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    saveGroupCallback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    saveGroupCallback?.onSuccess(CommonGroupResult(builder.groupId))
                }
            })
        }
    }
}
