/*
 * Manages a group that is kept wholly by the Wi-Fi group service, keyed by the current relation
 * id. Members are sent as a full list of device ids rather than as add and remove changes:
 * createGroup and saveGroup both send builder.allSelectedBeans. queryDevices lists candidates for
 * one device's product, and queryDevicesByGroup lists the devices of an existing group. Both
 * queries write builder.productId, which createGroup later reads. Each callback is kept in an
 * inherited field that the async listeners read when the reply arrives.
 */
package com.tuya.smart.group.usecase.groupmodel.model

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean
import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.result.CommonGroupResult
import com.tuya.group_usecase_api.core.result.IGroupResult
import com.tuya.group_usecase_api.relation.TyGroupCoreKit
import com.tuya.smart.group.usecase.ext.toGroupDeviceDetail
import com.tuya.smart.group.usecase.groupmodel.AbstractGroupModel
import com.tuya.smart.group.usecase.model.GroupStandardWifiDeviceListModel
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.GroupDeviceBean

class StandardWifiModel(
    val builder: GroupBuilder
) : AbstractGroupModel(builder) {


    private val standardModel: GroupStandardWifiDeviceListModel by lazy {
        GroupStandardWifiDeviceListModel()
    }

    override fun createGroup(callback: ITuyaDataCallback<IGroupResult>) {
        createGroupCallback = callback
        TyGroupCoreKit.getRelationId()?.let {
            // Sends builder.productId, which queryDevices or queryDevicesByGroup fills in, unless
            // the caller has set it directly.
            standardModel.createWifiGroup(
                it,
                builder.groupName,
                builder.productId,
                builder.allSelectedBeans.map { it.devId },
                object : ITuyaResultCallback<Long> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        createGroupCallback?.onError(errorCode, errorMessage)
                    }

                    override fun onSuccess(result: Long?) {
                        // A null id becomes 0L, and that value is then returned in
                        // CommonGroupResult.
                        builder.groupId = result ?: 0L
                        createGroupCallback?.onSuccess(CommonGroupResult(builder.groupId))
                    }

                })
        } ?: callback.onError("", "relation id is null")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also releases the service model; because it is lazy, this access creates it if no call
        // used it.
        standardModel.onDestroy()
    }

    override fun queryDevices(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesCallback = callback
        TyGroupCoreKit.getRelationId()?.let {
            // The return below leaves queryDevices itself, which is allowed because let is inline;
            // the error goes straight to the passed callback and no request is made.
            val deviceBean = TyGroupCoreKit.getDeviceBean(builder.devId);
            if (deviceBean == null) {
                callback.onError("", "device is null")
                return
            }
            // Stored so that a later createGroup sends this device's product id.
            builder.productId = deviceBean.productId
            // -1: no group yet, list all devices of this product
            standardModel.queryWifiGroupDeviceList(it,
                deviceBean.productId,
                -1,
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

    override fun queryDevicesByGroup(callback: ITuyaDataCallback<List<GroupDeviceDetailBean>>) {
        queryDevicesByGroupCallback = callback
        TyGroupCoreKit.getRelationId()?.let {
            // Looks up the group by builder.groupId; if none is found, the call ends with an error
            // before any request, through the same non-local return.
            val groupBean = TyGroupCoreKit.getGroupBean(builder.groupId);
            if (groupBean == null) {
                callback.onError("", "group is null")
                return
            }
            // Stored so that later calls use the group's product rather than an earlier value.
            builder.productId = groupBean.productId
            standardModel.queryWifiGroupDeviceList(
                it,
                groupBean.productId,
                builder.groupId,
                object : ITuyaResultCallback<List<GroupDeviceBean>> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        queryDevicesByGroupCallback?.onError(errorCode, errorMessage)
                    }

                    override fun onSuccess(result: List<GroupDeviceBean>) {
                        val list = result.toGroupDeviceDetail()
                        queryDevicesByGroupCallback?.onSuccess(list)
                    }

                })
        }
    }

    override fun saveGroup(callback: ITuyaDataCallback<IGroupResult>) {
        saveGroupCallback = callback
        TyGroupCoreKit.getRelationId()?.let {
            // Sends the ids of the whole current selection, not a change set, together with the
            // existing group id.
            standardModel.saveDevicesToWifiGroup(it,
                builder.allSelectedBeans.map { it.devId },
                builder.groupId,
                object : ITuyaResultCallback<Boolean> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        saveGroupCallback?.onError(errorCode, errorMessage)
                    }

                    // The Boolean is not inspected; any success reply gives CommonGroupResult with
                    // the current group id.
                    override fun onSuccess(result: Boolean?) {
                        saveGroupCallback?.onSuccess(CommonGroupResult(builder.groupId))
                    }

                })
        }
    }

}
