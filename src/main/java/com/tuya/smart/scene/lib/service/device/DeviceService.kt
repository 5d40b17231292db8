/*
 * Answers device queries for scene actions and conditions by calling its own SceneBusiness
 * instance. Paired methods share one request. The *IdAll variant hands the raw ID result to a
 * wrapped callback, while its partner installs an inline Business.ResultListener that turns each
 * returned ID into a device object through DeviceUtil before calling onSuccess. Lock and face
 * queries both use getLockOrFaceDeviceAll and differ only in the number passed (11 or 9). The
 * inline listeners report a failure with the response's error code and message, which are both
 * null when the response is null.
 */
package com.tuya.smart.scene.lib.service.device

import android.annotation.SuppressLint
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.api.service.IDeviceService
import com.tuya.smart.scene.lib.service.SceneBusiness
import com.tuya.smart.scene.lib.util.DeviceUtil
import com.tuya.smart.scene.model.condition.ConditionItemDetail
import com.tuya.smart.scene.model.device.ActionDeviceDataPointList
import com.tuya.smart.scene.model.device.ActionDeviceGroup
import com.tuya.smart.scene.model.device.ActionDeviceGroupId
import com.tuya.smart.scene.model.device.FaceDeviceMember
import com.tuya.smart.scene.model.device.StandardSceneInfo
import com.tuya.smart.sdk.bean.DeviceBean

@SuppressLint("TuyaCheckDestroy")
object DeviceService : IDeviceService {

    private val deviceBusiness = SceneBusiness()

    override fun getActionDeviceAll(
        relationId: Long,
        callback: IResultCallback<ActionDeviceGroup>?
    ) {
        // On success, deviceIds go through getDevice and groupIds through getGroupDevice, each in
        // order and one entry per ID, and exts is passed through. A null result or a null list
        // leaves null in that slot, not an empty list.
        deviceBusiness.getActionDeviceAll(
            relationId,
            object : Business.ResultListener<ActionDeviceGroupId?> {
                override fun onFailure(
                    response: BusinessResponse?,
                    result: ActionDeviceGroupId?,
                    message: String?
                ) {
                    // The result and message arguments are ignored, so only errorCode and errorMsg
                    // reach the caller.
                    callback?.onError(response?.errorCode, response?.errorMsg)
                }

                override fun onSuccess(
                    response: BusinessResponse?,
                    result: ActionDeviceGroupId?,
                    message: String?
                ) {
                    callback?.onSuccess(
                        ActionDeviceGroup(
                            result?.deviceIds?.mapTo(ArrayList()) { DeviceUtil.getDevice(it) },
                            result?.groupIds?.mapTo(ArrayList()) { DeviceUtil.getGroupDevice(it) },
                            result?.exts
                        )
                    )
                }
            })
    }

    /**
     * Data points are fetched for a single device; getActionGroupDeviceDpAll below does the same
     * for a group and returns the same list type.
     */
    override fun getActionDeviceDpAll(
        deviceId: String,
        callback: IResultCallback<List<ActionDeviceDataPointList>>?
    ) {
        deviceBusiness.getActionDeviceDpAll(deviceId, getActionDeviceDpAllCallback(callback))
    }

    override fun getActionDeviceIdAll(
        relationId: Long,
        callback: IResultCallback<ActionDeviceGroupId>?
    ) {
        // Uses the same request as getActionDeviceAll, but the wrapped callback receives the ID
        // result without DeviceUtil lookups.
        deviceBusiness.getActionDeviceAll(relationId, getActionDeviceIdAllCallback(callback))
    }

    override fun getActionGroupDeviceDpAll(
        groupDeviceId: String,
        callback: IResultCallback<List<ActionDeviceDataPointList>>?
    ) {
        deviceBusiness.getActionGroupDeviceDpAll(
            groupDeviceId,
            getActionGroupDeviceDpAllCallback(callback)
        )
    }

    override fun getConditionDeviceAll(
        relationId: Long,
        callback: IResultCallback<List<DeviceBean>>?
    ) {
        deviceBusiness.getConditionDeviceAll(
            relationId,
            listener = object : Business.ResultListener<ArrayList<String>?> {
                override fun onFailure(
                    response: BusinessResponse?,
                    result: ArrayList<String>?,
                    message: String?
                ) {
                    callback?.onError(response?.errorCode, response?.errorMsg)
                }

                override fun onSuccess(
                    response: BusinessResponse?,
                    result: ArrayList<String>?,
                    message: String?
                ) {
                    // Example: IDs [d1, d2] give a two-element list with getDevice(d1) first. A
                    // null result gives a null list.
                    val deviceList = result?.mapTo(ArrayList()) {
                        DeviceUtil.getDevice(it)
                    }
                    // The cast gives the mapped list the callback's type; a null deviceList passes
                    // the cast and arrives as null.
                    callback?.onSuccess(deviceList as List<DeviceBean>?)
                }
            })
    }

    override fun getConditionDeviceDpAll(
        deviceId: String,
        callback: IResultCallback<List<ConditionItemDetail>>?
    ) {
        deviceBusiness.getConditionDeviceDpAll(deviceId, getConditionDeviceDpAllCallback(callback))
    }

    override fun getConditionDeviceIdAll(
        relationId: Long,
        callback: IResultCallback<List<String>>?
    ) {
        // Shares getConditionDeviceAll with the method above, but the caller gets the raw ID
        // strings instead of devices.
        deviceBusiness.getConditionDeviceAll(
            relationId,
            listener = getConditionDeviceIdAllCallback(callback)
        )
    }

    override fun getFaceDeviceAll(relationId: Long, callback: IResultCallback<List<DeviceBean>>?) {
        // Passes 9 to the shared lock-or-face request; the listener resolves IDs to devices
        // exactly as getConditionDeviceAll does.
        deviceBusiness.getLockOrFaceDeviceAll(
            relationId,
            9,
            object : Business.ResultListener<ArrayList<String>?> {
                override fun onFailure(
                    response: BusinessResponse?,
                    result: ArrayList<String>?,
                    message: String?
                ) {
                    callback?.onError(response?.errorCode, response?.errorMsg)
                }

                override fun onSuccess(
                    response: BusinessResponse?,
                    result: ArrayList<String>?,
                    message: String?
                ) {
                    val deviceList = result?.mapTo(ArrayList()) {
                        DeviceUtil.getDevice(it)
                    }
                    callback?.onSuccess(deviceList as List<DeviceBean>?)
                }
            })
    }

    override fun getFaceDeviceIdAll(relationId: Long, callback: IResultCallback<List<String>>?) {
        // Same request and number as getFaceDeviceAll, but the IDs reach the caller unresolved
        // through the wrapped callback.
        deviceBusiness.getLockOrFaceDeviceAll(
            relationId,
            9,
            getFaceDeviceIdAllCallback(callback)
        )
    }

    override fun getFaceMemberAll(
        relationId: Long,
        callback: IResultCallback<List<FaceDeviceMember>>?
    ) {
        deviceBusiness.getFaceMemberAll(relationId, getFaceMemberAllCallback(callback))
    }

    override fun getLockDeviceAll(relationId: Long, callback: IResultCallback<List<DeviceBean>>?) {
        // Identical to getFaceDeviceAll apart from passing 11 instead of 9.
        deviceBusiness.getLockOrFaceDeviceAll(
            relationId,
            11,
            object : Business.ResultListener<ArrayList<String>?> {
                override fun onFailure(
                    response: BusinessResponse?,
                    result: ArrayList<String>?,
                    message: String?
                ) {
                    callback?.onError(response?.errorCode, response?.errorMsg)
                }

                override fun onSuccess(
                    response: BusinessResponse?,
                    result: ArrayList<String>?,
                    message: String?
                ) {
                    val deviceList = result?.mapTo(ArrayList()) {
                        DeviceUtil.getDevice(it)
                    }
                    callback?.onSuccess(deviceList as List<DeviceBean>?)
                }
            })
    }

    override fun getLockDeviceIdAll(relationId: Long, callback: IResultCallback<List<String>>?) {
        // Pairs with getLockDeviceAll; the same 11 request, with the IDs left unresolved.
        deviceBusiness.getLockOrFaceDeviceAll(
            relationId,
            11,
            getLockDeviceIdAllCallback(callback)
        )
    }

    /**
     * The meshIds list is forwarded as given, with no joining or empty-list check here.
     */
    override fun getStandardInfo(
        meshIds: List<String>,
        callback: IResultCallback<List<StandardSceneInfo>>?
    ) {
        deviceBusiness.getStandardInfo(meshIds, getStandardInfoCallback(callback))
    }

    override fun onDestroy() {

    }
}
