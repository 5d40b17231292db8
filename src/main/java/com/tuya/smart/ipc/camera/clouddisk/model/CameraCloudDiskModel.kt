/*
 * Wraps CloudDiskBusiness for one device's cloud disk and posts each outcome to the handler passed
 * to BaseModel. It reads capacity, properties and service status, builds the storage web URL, and
 * toggles a child node. Replies use one code per request, 30001 to 30005, with 0 or 1 as the
 * second argument for success or failure, plus any payload. The DeviceBean is looked up once at
 * construction, and only the URL uses it. After onDestroy the business object is null, so every
 * request method silently does nothing.
 */
package com.tuya.smart.ipc.camera.clouddisk.model

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.base.bean.CloudUrlBean
import com.tuya.smart.camera.base.utils.FamilyManagerUtils
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean
import com.tuya.smart.ipc.camera.clouddisk.business.CloudDiskBusiness
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.utils.MessageUtil
import java.util.ArrayList
import java.util.Locale

/**
 * Every callback uses mHandler!!, so a null handler makes the first reply throw.
 */
class CameraCloudDiskModel(ctx: Context, handler: SafeHandler?, devId: String) : BaseModel(ctx, handler), ICameraCloudDiskModel {
    private var mDevId: String? = null
    private var mDeviceBean: DeviceBean? = null
    private var mCameraClouddiskBusiness: CloudDiskBusiness? = null

    init {
        mDevId = devId
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId)
        mCameraClouddiskBusiness = CloudDiskBusiness()
    }

    val NVR_TYPE = "nvrStor"
    override fun getCloudDiskCapacity() {
        if (mCameraClouddiskBusiness != null) {
            // Posts 30003 with the raw capacity JSON on success and only the failure flag
            // otherwise; no field is read here.
            mCameraClouddiskBusiness?.getCloudDiskCapacity(mDevId, object : Business.ResultListener<JSONObject> {
                override fun onFailure(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                    mHandler!!.sendMessage(MessageUtil.getMessage(30003, 1))
                }

                override fun onSuccess(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                    mHandler!!.sendMessage(MessageUtil.getMessage(30003, 0, jsonObject))
                }
            })
        }
    }

    override fun getCloudDiskProperty() {
        if (mCameraClouddiskBusiness != null) {
            // The property read mirrors the capacity read under 30004 and passes the JSON through
            // untouched.
            mCameraClouddiskBusiness?.getCloudDiskProperty(mDevId, object : Business.ResultListener<JSONObject> {
                override fun onFailure(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                    mHandler!!.sendMessage(MessageUtil.getMessage(30004, 1))
                }

                override fun onSuccess(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                    mHandler!!.sendMessage(MessageUtil.getMessage(30004, 0, jsonObject))
                }
            })
        }
    }

    override fun getCloudDiskServiceStatus() {
        if (mCameraClouddiskBusiness != null) {
            mCameraClouddiskBusiness?.queryCloudStorageServiced(mDevId, NVR_TYPE, object : Business.ResultListener<JSONObject> {
                override fun onFailure(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                    mHandler!!.sendMessage(MessageUtil.getMessage(30002, 1))
                }

                override fun onSuccess(businessResponse: BusinessResponse?, result: JSONObject?, s: String?) {
                    try {
                        // Only the ServedStatus string is forwarded, not the whole JSON. A null
                        // result sends a null payload marked as success. Any exception inside the
                        // try turns the reply into a failure.
                        val data = result?.getString("ServedStatus")
                        mHandler!!.sendMessage(MessageUtil.getMessage(30002, 0, data))
                    } catch (e: Exception) {
                        mHandler!!.sendMessage(MessageUtil.getMessage(30002, 1))
                    }
                }
            })
        }
    }

    override fun getCloudStorageUrl() {
        if (mCameraClouddiskBusiness != null) {
            mCameraClouddiskBusiness?.getCloudStorageUrl(object : Business.ResultListener<ArrayList<CloudUrlBean>?> {
                // Failure, or a null list on success, posts nothing for 30001.
                override fun onFailure(businessResponse: BusinessResponse?, cloudUrlBeans: ArrayList<CloudUrlBean>?, s: String?) {}
                override fun onSuccess(businessResponse: BusinessResponse?, cloudUrlBeans: ArrayList<CloudUrlBean>?, s: String?) {
                    if (cloudUrlBeans != null) {
                        var resultUrl = ""
                        // The first "ipc" entry wins; without one the URL has no scheme or host
                        // and starts straight at the query.
                        for (cloudUrlBean in cloudUrlBeans) {
                            if ("ipc" == cloudUrlBean.key) {
                                resultUrl = "https://" + cloudUrlBean.appDomain
                                break
                            }
                        }

                        //拼装地址
                        if (mDeviceBean != null) {
                            resultUrl = resultUrl + "?instanceId=" + mDeviceBean?.getUuid() +
                                    "&deviceId=" + mDeviceBean?.getDevId() +
                                    "&lang=" + Locale.getDefault().language + "&homeId=" + FamilyManagerUtils.getCurrentHomeId()
                            mHandler!!.sendMessage(MessageUtil.getMessage(30001, 0, resultUrl))
                        } else {
                            mHandler!!.sendMessage(MessageUtil.getMessage(30001, 1))
                        }
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        if (mCameraClouddiskBusiness != null) {
            mCameraClouddiskBusiness!!.onDestroy()
        }
        // Nulled so the null checks turn later requests into no-ops.
        mCameraClouddiskBusiness = null
    }

    /**
     * Sends the bean's nodeId and the wanted state. The bean itself rides back in message 30005,
     * so the receiver knows which node answered.
     */
    override fun setCloudDiskProperty(diskSubIdPropertyBean: DiskSubIdPropertyBean, openStatus: Boolean) {
        if (mCameraClouddiskBusiness != null) {
            mCameraClouddiskBusiness?.setCloudDiskChildSatus(mDevId, diskSubIdPropertyBean.nodeId, openStatus, object : Business.ResultListener<JSONObject> {
                override fun onFailure(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                    // On failure the bean comes back as given, with openStatus still at its
                    // earlier value.
                    mHandler!!.sendMessage(MessageUtil.getMessage(30005, 1, diskSubIdPropertyBean))
                }

                override fun onSuccess(businessResponse: BusinessResponse?, result: JSONObject?, s: String?) {
                    // Success updates the caller's bean in place. openStatus takes the requested
                    // value, and errorLocalCode takes the response's errorCode string, which is
                    // null if result is null.
                    diskSubIdPropertyBean.openStatus = openStatus
                    val data = result?.getString("errorCode")
                    diskSubIdPropertyBean.errorLocalCode = data
                    mHandler!!.sendMessage(MessageUtil.getMessage(30005, 0, diskSubIdPropertyBean))
                }
            })
        }
    }
}
