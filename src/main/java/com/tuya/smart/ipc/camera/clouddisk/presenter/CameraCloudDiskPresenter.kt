/*
 * Presenter for the cloud-disk screen: it requests the service status when constructed, and the
 * model replies to mHandler with messages handled in handleMessage. Only an "activated" status
 * starts the capacity and property requests, so messages 30003 and 30004 normally follow that
 * status. The capacity and property replies are JSON objects copied into beans and passed to the
 * view, and 30005 hands the view the result of setCloudDiskProperty.
 */
package com.tuya.smart.ipc.camera.clouddisk.presenter

import android.content.Context
import android.os.Message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.base.utils.UrlRouterUtils
import com.tuya.smart.utils.ToastUtil
import com.tuya.smart.camera.utils.DateUtils
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskCapacityBean
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskPropertyBean
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean
import com.tuya.smart.ipc.camera.clouddisk.model.CameraCloudDiskModel
import com.tuya.smart.ipc.camera.clouddisk.model.ICameraCloudDiskModel
import com.tuya.smart.ipc.camera.clouddisk.view.ICameraCloudDiskView
import com.tuya.smart.ipc.camera.ui.R

class CameraCloudDiskPresenter(
    private val mContext: Context,
    devId: String,
    private var mView: ICameraCloudDiskView
) :
    BasePresenter(mContext) {

    /**
     * Declared before init, so the model exists when the status request in init runs.
     */
    private val mModel: ICameraCloudDiskModel = CameraCloudDiskModel(mContext, mHandler, devId)


    init {
        mModel.getCloudDiskServiceStatus()
    }


    fun getCloudDiskCapacity() {
        mModel.getCloudDiskCapacity()
    }

    fun getCloudDiskProperty() {
        mModel.getCloudDiskProperty()
    }

    fun gotoCloudStorage() {
        mModel.getCloudStorageUrl()
    }


    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // cloud storage page url
            30001 -> {
                if (msg.arg1 == 0) {
                    UrlRouterUtils.gotoCloudHybridActivity(msg.obj as String)
                } else {
                    ToastUtil.showToast(mContext, R.string.ty_add_wifi_id)
                }
            }
            // cloud disk service status
            30002 -> {
                if (msg.arg1 == 0) {
                    // The safe cast turns a non-String obj into null, which matches no branch
                    // below, so the view is not updated.
                    val serviceStatusBean: String? = msg.obj as? String
                    // This chained capacity and property fetch is the only place inside the
                    // presenter that starts those requests.
                    if ("activated" == serviceStatusBean) {
                        mView.showActivationCloudDisk()
                        getCloudDiskCapacity()
                        getCloudDiskProperty()
                    } else if ("nonactivated" == serviceStatusBean) {
                        mView.showExpiredCloudDisk()
                    } else if ("non-existent" == serviceStatusBean) {
                        mView.showUnOpenedCloudDisk()
                    }
                }
            }
            // cloud disk capacity
            30003 -> {
                // A missing or non-JSONObject payload skips parsing but still returns through
                // super.handleMessage, so the base class still sees the message.
                val capacityJson: JSONObject = msg.obj as? JSONObject ?: return super.handleMessage(msg)
                // If bean parsing or date formatting throws, the stack trace is printed and the
                // view is left unchanged.
                try {
                    // The object is serialized back to a JSON string and parsed into the bean
                    // type, so field mapping follows fastjson's bean rules.
                    val diskCapacityBean: DiskCapacityBean = JSON.parseObject(
                        capacityJson.toJSONString(),
                        DiskCapacityBean::class.java
                    )
                    val expiredTimeStr = DateUtils.parseDateToString(
                        diskCapacityBean.expireData,
                        "yyyy/MM/dd"
                    )
                    mView.showActivationCloudDiskCapacity(
                        diskCapacityBean.usedCapacity,
                        diskCapacityBean.capacity,
                        diskCapacityBean.serviceName,
                        expiredTimeStr
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // cloud disk property
            30004 -> {
                val propertyJson: JSONObject = msg.obj as? JSONObject ?: return super.handleMessage(msg)
                try {
                    val diskPropertyBean: DiskPropertyBean = JSON.parseObject(
                        propertyJson.toJSONString(),
                        DiskPropertyBean::class.java
                    )
                    // The counts are sent to the view as strings; for example, usedDeviceCount 2
                    // becomes "2".
                    mView.showActivationCloudDiskProperty(
                        diskPropertyBean.usedDeviceCount.toString(),
                        diskPropertyBean.deviceCount.toString(),
                        diskPropertyBean.propertyList
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // cloud disk property set result
            30005 -> {
                // Unlike the other cases, this one does not check arg1 and casts without a null
                // check.
                val subId: DiskSubIdPropertyBean = msg.obj as DiskSubIdPropertyBean
                mView.setDiskStatus(subId)
            }

        }
        return super.handleMessage(msg)
    }

    fun setCloudDiskProperty(openStatus: Boolean, diskSubIdPropertyBean: DiskSubIdPropertyBean) {
        // The model takes its arguments in the reverse order from this method.
        mModel.setCloudDiskProperty(diskSubIdPropertyBean, openStatus)
    }
}
