/*
 * Builds and edits a group whose devices are joined over the mesh. createGroup first registers an
 * empty group with the Wi-Fi group service under the current relation id. It then passes
 * builder.addBeans and builder.removeBeans to the mesh list model, against a group instance made
 * from the new id. saveGroup runs only that mesh step, for the existing builder.groupId. Both
 * report through onSuccess many times with a ProcessGroupResult, then once more with a
 * MeshGroupResult, while device lists come from the Wi-Fi service.
 */
package com.tuya.smart.group.usecase.groupmodel.model

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.bean.MeshGroupFailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.core.result.MeshGroupResult
import com.tuya.group_usecase_api.core.result.ProcessGroupResult
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.group.usecase.callback.IMeshOperateGroupListener
import com.tuya.smart.group.usecase.ext.toGroupDeviceDetail
import com.tuya.smart.group.usecase.groupmodel.AbstractGroupModel
import com.tuya.smart.group.usecase.model.GroupStandardWifiDeviceListModel
import com.tuya.smart.group.usecase.model.MeshGroupDeviceListModel
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupDeviceBean

class StandardMiveRenModel(var builder: GroupBuilder) : AbstractGroupModel(builder) {


    /**
     * Created on first use and serves the service-side calls (creating the group and listing
     * devices), while the mesh model below changes membership.
     */
    private val standardModel: GroupStandardWifiDeviceListModel by lazy {
        GroupStandardWifiDeviceListModel()
    }

    /**
     * Runs the adds and removes over the mesh; onDestroy also releases it, and because it is lazy,
     * that access creates it if no other call did.
     */
    internal val mMeshGroupDeviceListModel: MeshGroupDeviceListModel by lazy {
        MeshGroupDeviceListModel()
    }


    override fun createGroup(callback: ITuyaDataCallback<IGroupResult>) {
        // Kept in the inherited field rather than captured, so the listeners read it when replies
        // arrive; a second createGroup before then sends the earlier replies to the newer
        // callback.
        createGroupCallback = callback
        // With no relation id nothing is sent and the callback gets an error.
        TyGroupCoreKit.getRelationId()?.let {
            // The group is created empty; devices are then added over the mesh
            standardModel.createWifiGroup(it,
                builder.groupName,
                builder.productId,
                arrayListOf(),
                object : ITuyaResultCallback<Long> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        createGroupCallback?.onError(errorCode, errorMessage)
                    }

                    override fun onSuccess(result: Long?) {
                        // A null id is stored as 0, and the mesh step below still runs against
                        // group 0.
                        builder.groupId = result ?: 0
                        // The progress total counts both directions, e.g. 3 devices to add and 2
                        // to remove give a total of 5.
                        val total = builder.addBeans.size + builder.removeBeans.size
                        val processGroupResult = ProcessGroupResult(total)
                        val newMiveRenGroupInstance =
                            TyGroupCoreKit.newMiveRenGroupInstance(builder.groupId)
                        mMeshGroupDeviceListModel.operateDevice(
                            newMiveRenGroupInstance,
                            builder.addBeans,
                            builder.removeBeans,
                            object : IMeshOperateGroupListener {
                                override fun operateSuccess(bean: DeviceBean?, index: Int) {
                                    // Success and failure both set progress to the listener's
                                    // index and report through onSuccess, so callers tell progress
                                    // from completion by the result type.
                                    processGroupResult.process = index
                                    createGroupCallback?.onSuccess(processGroupResult)
                                }

                                override fun operateFail(bean: DeviceBean?, index: Int) {
                                    processGroupResult.process = index
                                    createGroupCallback?.onSuccess(processGroupResult)
                                }

                                override fun operateFinish(failList: ArrayList<MeshGroupFailBean>?) {
                                    // Final report, also through onSuccess: the fail list handed
                                    // to the listener, plus the group id.
                                    createGroupCallback?.onSuccess(MeshGroupResult(failList, builder.groupId))
                                }
                            })
                    }

                })
        } ?: callback.onError("", "relation id is null")
    }

    override fun onDestroy() {
        super.onDestroy()
        mMeshGroupDeviceListModel.onDestroy()
    }

    override fun queryDevices(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesCallback = callback
        TyGroupCoreKit.getRelationId()?.let {
            standardModel.queryWifiGroupDeviceList(it,
                builder.productId,
                builder.groupId,
                object : ITuyaResultCallback<List<GroupDeviceBean>> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        queryDevicesCallback?.onError(errorCode, errorMessage)
                    }

                    override fun onSuccess(result: List<GroupDeviceBean>) {
                        val list = result.toGroupDeviceDetail()
                        queryDevicesCallback?.onSuccess(list)
                    }

                })
        }
    }

    /**
     * Makes the same request as queryDevices with builder.productId and builder.groupId; only the
     * callback field that receives the reply differs.
     */
    override fun queryDevicesByGroup(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesByGroupCallback = callback
        TyGroupCoreKit.getRelationId()?.let {
            standardModel.queryWifiGroupDeviceList(it,
                builder.productId,
                builder.groupId,
                object : ITuyaResultCallback<List<GroupDeviceBean>> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        queryDevicesByGroupCallback?.onError(errorCode, errorMessage)
                    }

                    override fun onSuccess(result: List<GroupDeviceBean>) {
                        // Converts the service's GroupDeviceBean list to the API's detail type
                        // before handing it on.
                        val list = result.toGroupDeviceDetail()
                        queryDevicesByGroupCallback?.onSuccess(list)
                    }

                })
        }
    }

    override fun saveGroup(callback: ITuyaDataCallback<IGroupResult>) {
        saveGroupCallback = callback
        // Needs builder.groupId set beforehand, e.g. by createGroup or the caller; unlike the
        // other calls, this one reads no relation id.
        val total = builder.addBeans.size + builder.removeBeans.size
        val processGroupResult = ProcessGroupResult(total)
        val newMiveRenGroupInstance =
            TyGroupCoreKit.newMiveRenGroupInstance(builder.groupId)
        mMeshGroupDeviceListModel.operateDevice(
            newMiveRenGroupInstance,
            builder.addBeans,
            builder.removeBeans,
            object : IMeshOperateGroupListener {
                override fun operateSuccess(bean: DeviceBean?, index: Int) {
                    processGroupResult.process = index
                    saveGroupCallback?.onSuccess(processGroupResult)
                }

                override fun operateFail(bean: DeviceBean?, index: Int) {
                    processGroupResult.process = index
                    saveGroupCallback?.onSuccess(processGroupResult)
                }

                override fun operateFinish(failList: ArrayList<MeshGroupFailBean>) {
                    saveGroupCallback?.onSuccess(MeshGroupResult(failList, builder.groupId))
                }
            })
    }

}
