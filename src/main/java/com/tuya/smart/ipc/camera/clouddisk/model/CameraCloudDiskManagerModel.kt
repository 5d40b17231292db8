/*
 * Fetches two cloud-disk facts for one device through CloudDiskBusiness and posts each outcome to
 * the handler given to BaseModel. The raw service-status JSON goes out as message 30002 and a
 * built storage web URL as 30001. The constructor looks up the DeviceBean once, and the URL reuses
 * it. onDestroy drops the business object, after which both requests do nothing.
 */
package com.tuya.smart.ipc.camera.clouddisk.model

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.base.bean.CloudUrlBean
import com.tuya.smart.camera.base.utils.FamilyManagerUtils
import com.tuya.smart.ipc.camera.clouddisk.business.CloudDiskBusiness
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.utils.MessageUtil
import java.util.ArrayList
import java.util.Locale

/**
 * Every callback dereferences mHandler with !!, so the handler passed in must not be null.
 */
class CameraCloudDiskManagerModel(ctx: Context, handler: SafeHandler?, devId: String) : BaseModel(ctx, handler), ICameraCloudDiskManagerModel {
    private var mDevId: String? = null
    private var mDeviceBean: DeviceBean? = null
    private var mCameraClouddiskBusiness: CloudDiskBusiness? = null
    override fun getCloudDiskServiceStatus() {
        if (mCameraClouddiskBusiness != null) {
            // Queries with the "nvrStor" type. Success forwards the whole result JSON with 0 as
            // the second argument; failure sends 1 with no payload.
            mCameraClouddiskBusiness?.queryCloudStorageServiced(mDevId, NVR_TYPE, object : Business.ResultListener<JSONObject> {
                override fun onFailure(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                    mHandler!!.sendMessage(MessageUtil.getMessage(30002, 1))
                }

                override fun onSuccess(businessResponse: BusinessResponse?, result: JSONObject?, s: String?) {
                    try {
                        mHandler!!.sendMessage(MessageUtil.getMessage(30002, 0, result))
                    } catch (e: Exception) {
                        mHandler!!.sendMessage(MessageUtil.getMessage(30002, 1))
                    }
                }
            })
        }
    }

    override fun getCloudStorageUrl(params: String?) {
        if (mCameraClouddiskBusiness != null) {
            mCameraClouddiskBusiness?.getCloudStorageUrl(object : Business.ResultListener<ArrayList<CloudUrlBean>?> {
                // Failure, and a null list on success, post nothing, so a listener waiting for
                // 30001 gets no reply in those cases.
                override fun onFailure(businessResponse: BusinessResponse?, cloudUrlBeans: ArrayList<CloudUrlBean>?, s: String?) {}
                override fun onSuccess(businessResponse: BusinessResponse?, cloudUrlBeans: ArrayList<CloudUrlBean>?, s: String?) {
                    if (cloudUrlBeans != null) {
                        var resultUrl = ""
                        // Takes the first entry keyed "ipc"; with no such entry the URL has no
                        // scheme or host.
                        for (cloudUrlBean in cloudUrlBeans) {
                            if ("ipc" == cloudUrlBean.key) {
                                resultUrl = "https://" + cloudUrlBean.appDomain
                                break
                            }
                        }

                        //拼装地址
                        if (!TextUtils.isEmpty(params)) {
                            resultUrl = resultUrl + "/" + params
                        }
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
        // Nulled after destroy so the null checks turn later calls into no-ops.
        mCameraClouddiskBusiness = null
    }

    val NVR_TYPE = "nvrStor"

    init {
        mDevId = devId
        mDeviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId)
        mCameraClouddiskBusiness = CloudDiskBusiness()
    }
}
