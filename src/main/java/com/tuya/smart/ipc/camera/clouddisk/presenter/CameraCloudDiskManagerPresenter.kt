/*
 * Presenter for a cloud-disk management screen: it asks its model for the service status as soon
 * as it is built, and asks for a cloud-storage page URL when the user navigates. The model replies
 * through the shared mHandler, so every result comes back as a Message in handleMessage. That
 * method either opens the returned page, shows a toast, or passes the view a status string
 * resource, the service name and a formatted expiry date. onDestroy releases the model before the
 * base presenter.
 */
package com.tuya.smart.ipc.camera.clouddisk.presenter

import android.content.Context
import android.os.Message

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.base.utils.UrlRouterUtils
import com.tuya.smart.utils.ToastUtil
import com.tuya.smart.camera.utils.DateUtils
import com.tuya.smart.ipc.camera.clouddisk.model.CameraCloudDiskManagerModel
import com.tuya.smart.ipc.camera.clouddisk.model.ICameraCloudDiskManagerModel
import com.tuya.smart.ipc.camera.clouddisk.view.ICameraCloudDiskManagerView
import com.tuya.smart.ipc.camera.ui.R

class CameraCloudDiskManagerPresenter(
    private val mContext: Context,
    devId: String,
    private var mView: ICameraCloudDiskManagerView
) :
    BasePresenter(mContext) {

    /**
     * The model gets mHandler from BasePresenter, which is how its replies reach handleMessage; it
     * is declared above the init block so it is already set when init uses it.
     */
    private val mModel: ICameraCloudDiskManagerModel =
        CameraCloudDiskManagerModel(mContext, mHandler, devId)


    init {
        // The status request starts during construction, and its reply arrives later as message
        // 30002.
        mModel.getCloudDiskServiceStatus()
    }


    fun gotoCloudStorage() {
        mModel.getCloudStorageUrl("")
    }

    fun gotoCloudStorageOrder() {
        // Both navigation calls share the 30001 reply path and differ only in the argument handed
        // to the model.
        mModel.getCloudStorageUrl("order")
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // cloud storage page url
            30001 -> {
                // arg1 == 0 counts as success, and obj must then be a String, or the cast throws
                // ClassCastException.
                if (msg.arg1 == 0) {
                    UrlRouterUtils.gotoCloudHybridActivity(msg.obj as String)
                } else {
                    ToastUtil.showToast(mContext, R.string.ty_add_wifi_id)
                }
            }
            // cloud disk service status
            30002 -> {
                // A non-zero arg1 is ignored here, so the view keeps whatever it showed before.
                if (msg.arg1 == 0) {
                    val serviceStatusBean: JSONObject = msg.obj as JSONObject
                    val servedStatus = serviceStatusBean.getString("ServedStatus")
                    val expiredTime = serviceStatusBean.getLong("ServedEnd")
                    val servedName = serviceStatusBean.getString("ServedName")
                    // Any ServedStatus other than the three checked below, including null, keeps
                    // this default string.
                    var serviceStatusStringId = R.string.ipc_ai_fr_renewal
                    // The pattern yields year/month/day separated by slashes.
                    val expiredTimeStr = DateUtils.parseDateToString(expiredTime, "yyyy/MM/dd")
                    if ("activated" == servedStatus) {
                        serviceStatusStringId = R.string.ipc_ai_fr_renewal
                    } else if ("nonactivated" == servedStatus) {
                        serviceStatusStringId = R.string.ipc_ai_fr_service_expried
                    } else if ("non-existent" == servedStatus) {
                        serviceStatusStringId = R.string.ipc_ai_fr_service_inactive
                    }
                    mView.showCloudDiskService(serviceStatusStringId, servedName, expiredTimeStr)
                }
            }
        }
        // Every message, handled or not, is also passed to the base class, whose result is
        // returned.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        mModel.onDestroy()
        super.onDestroy()
    }
}
