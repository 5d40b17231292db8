/*
 * Loads the devices of a Bluetooth mesh group and then adds or removes devices from it.
 * queryDevicesByGroup picks one of two paths. The local path asks a local mesh group instance for
 * node ids and maps them through MeshUtils. The server path fetches candidate devices filtered by
 * product or code lists. Both paths store the mesh group instance in mMeshLocalGroup, and
 * saveGroup needs it, so a query must run before saving.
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
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup
import com.tuya.smart.android.blemesh.callback.ILocalQueryGroupDevCallback
import com.tuya.smart.android.device.bean.GroupDeviceRespBean
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.group.usecase.callback.IMeshOperateGroupListener
import com.tuya.smart.group.usecase.ext.toMeshGroupDeviceDetail
import com.tuya.smart.group.usecase.groupmodel.AbstractGroupModel
import com.tuya.smart.group.usecase.model.MeshGroupDeviceListModel
import com.tuya.smart.group.usecase.utils.MeshUtils
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.DeviceBean

class RemoteControlMeshModel(val builder: GroupBuilder) : AbstractGroupModel(builder){

    /**
     * Set by either query path; while it is null, saveGroup returns without calling its receiver.
     */
    private var mMeshLocalGroup: ITuyaBlueMeshGroup? = null

    private val mMeshGroupDeviceListModel by lazy {
        MeshGroupDeviceListModel()
    }

    override fun createGroup(receiver: ITuyaDataCallback<IGroupResult>?) {

    }

    override fun queryDevices(receiver: ITuyaDataCallback<MutableList<GroupDeviceDetailBean>>?) {

    }

    /**
     * MeshUtils builds the beans from the builder's meshId and vendorId plus the given node ids; a
     * null result is reported as an error with the message "parameter error".
     */
    private fun getRemoteControlList(nodeList: List<String>, receiver: ITuyaDataCallback<List<GroupDeviceDetailBean>>?) {
        var isControl : List<GroupDeviceDetailBean>? = MeshUtils.getRemoteControlList(builder.meshId , builder.vendorId , nodeList)
        if (isControl==null){
            receiver?.onError("","parameter error")
        } else {
            receiver?.onSuccess(isControl)
        }
    }

    /**
     * Both outcomes end in getRemoteControlList, so a local query error is never passed on; the
     * caller gets the list built from an empty node list instead.
     */
    private fun queryDeviceInGroupByLocal() {
        mMeshLocalGroup = TyGroupCoreKit.newBlueMeshLocalGroupInstance(builder.localId, builder.meshId, "FFFF")
        mMeshLocalGroup?.queryDeviceInGroupByLocal(object : ILocalQueryGroupDevCallback {
            override fun onError(errCode: String?, errMsg: String?) {
                getRemoteControlList(ArrayList(), queryDevicesByGroupCallback)
            }

            override fun onSuccess(meshIdList: MutableList<String>?) {
                // A null id list is treated the same as an empty one.
                getRemoteControlList(meshIdList ?: ArrayList(), queryDevicesByGroupCallback)
            }
        })
    }

    /**
     * Runs only when TyGroupCoreKit.getRelationId() is non-null; otherwise no callback fires and
     * mMeshLocalGroup keeps its earlier value. The builder's categoryCode is passed as the owner
     * id.
     */
    private fun queryDeviceInGroupByServer(pidList: List<String>, codeList: List<String>) {
        val meshId = builder.meshId
        val gatewayId = builder.devId
        val ownerId = builder.categoryCode
        val groupId = TyGroupCoreKit.getRelationId()
        if (null != groupId) {
            // The instance is assigned before the request starts, so it exists even if the server
            // call later fails.
            mMeshLocalGroup = TyGroupCoreKit.newBlueMeshLocalGroupInstance(
                builder.localId, builder.meshId, "FFFF",
                groupId, gatewayId, ownerId
            )
            mMeshGroupDeviceListModel.queryMeshDeviceListToAddGroup(groupId,
                gatewayId, meshId, ownerId, codeList, pidList, object : Business.ResultListener<ArrayList<GroupDeviceRespBean>> {
                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<GroupDeviceRespBean>?, apiName: String?) {
                        queryDevicesByGroupCallback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                    }

                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<GroupDeviceRespBean>?, apiName: String?) {
                        queryDevicesByGroupCallback?.onSuccess(transformGroupDevice(bizResult))
                    }
                })
        }
    }


    /**
     * A null response gives an empty list. sortedBy on !isOnline puts false (online) before true
     * and keeps the original order within each part, e.g. [offline A, online B, online C] becomes
     * [B, C, A].
     */
    private fun transformGroupDevice(groupDeviceRespBeans: ArrayList<GroupDeviceRespBean>?): List<GroupDeviceDetailBean> {
        if (groupDeviceRespBeans == null) {
            return ArrayList()
        }
        // online devices first
        return groupDeviceRespBeans.toMeshGroupDeviceDetail().sortedBy {
            !it.isOnline
        }.toList()
    }

    /**
     * The receiver is stored before the null check, so it is kept even when nothing is operated.
     */
    override fun saveGroup(receiver: ITuyaDataCallback<IGroupResult>?) {
        saveGroupCallback = receiver
        mMeshLocalGroup ?: return
        // Total operation count, e.g. 2 additions and 1 removal give 3.
        val size = builder.addBeans.size + builder.removeBeans.size
        val processResult = ProcessGroupResult(size)
        mMeshGroupDeviceListModel.operateDevice(mMeshLocalGroup, builder.addBeans, builder.removeBeans, object : IMeshOperateGroupListener {
            override fun operateSuccess(bean: DeviceBean?, index: Int) {
                processResult.process = index
                saveGroupCallback?.onSuccess(processResult)
            }

            // A failed device also reports progress through onSuccess; failures surface only in
            // the final fail list.
            override fun operateFail(bean: DeviceBean?, index: Int) {
                processResult.process = index
                saveGroupCallback?.onSuccess(processResult)
            }

            // After the progress updates, the same receiver gets a MeshGroupResult carrying the
            // failures, groupId and localId.
            override fun operateFinish(failList: ArrayList<MeshGroupFailBean>) {
                val groupResult = MeshGroupResult(failList, builder.groupId)
                groupResult.localId = builder.localId
                saveGroupCallback?.onSuccess(groupResult)
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        mMeshGroupDeviceListModel.onDestroy()
    }

    /**
     * An empty or unrecognised meshType uses the local query. TYPE_PCC filters the server query by
     * pccList, and TYPE_CODE filters it by codeList. A null list becomes empty.
     */
    override fun queryDevicesByGroup(receiver: ITuyaDataCallback<List<GroupDeviceDetailBean>>?) {
        queryDevicesByGroupCallback = receiver
        val meshType = builder.meshType
        if (TextUtils.isEmpty(meshType)) {
            queryDeviceInGroupByLocal()
        } else {
            if (TextUtils.equals(TYPE_PCC, meshType)) {
                queryDeviceInGroupByServer(builder.pccList ?: ArrayList(), ArrayList())
            } else if (TextUtils.equals(TYPE_CODE, meshType)) {
                queryDeviceInGroupByServer(ArrayList(), builder.codeList ?: ArrayList())
            } else {
                queryDeviceInGroupByLocal()
            }
        }
    }

    /**
     * TYPE_PCC and TYPE_CODE are matched against builder.meshType in queryDevicesByGroup.
     */
    companion object{
        const val TYPE_PCC = "0"
        const val TYPE_CODE = "1"
        const val TAG = "RemoteControlMeshModel"
    }


}
