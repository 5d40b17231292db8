/*
 * Drives the device's AP mode screen: it checks the SSID and password the user enters, asks
 * CameraAPModel to read or change the AP settings, and turns the replies into view calls. The
 * constructor hands mHandler to the model, so replies arrive as messages 2104, 2105 and 2106 in
 * handleMessage. Those handlers read either the message payload or mModel.apModel. apmodelAction
 * and sSid act only on an apModel the model already holds. openAP links two replies: a successful
 * enable under 2105 sets it, and a true 2106 afterwards closes the view once.
 */
package com.tuya.smart.ipc.ap.presenter

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.base.utils.UrlRouterUtils
import com.tuya.smart.camera.utils.ActivityUtils
import com.tuya.smart.camera.utils.AppUtils
import com.tuya.smart.ipc.ap.bean.APBean
import com.tuya.smart.ipc.ap.model.CameraAPModel
import com.tuya.smart.ipc.ap.model.ICameraAPModel
import com.tuya.smart.ipc.ap.view.ICameraAPView
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.utils.ToastUtil
import java.util.regex.Pattern

class CameraAPPresenter(context: Context?, devId: String, view: ICameraAPView?) : BasePresenter(context) {
    private var mContext: Context? = null

    private var mModel: ICameraAPModel? = null

    private var mView: ICameraAPView? = null
    private var openAP = false // 开启AP完成后，退出activity
    /**
     * Branches on the cached apModel. With isAp 0 it checks the input and enables AP with apEnable
     * 1. With isAp 1 it opens the system Wi-Fi settings when apStatus is 2, and otherwise disables
     * AP with empty credentials. A null apModel does nothing.
     */
    fun apmodelAction(ssid: String, pwd: String) {
        val apModel = mModel!!.apModel
        if (apModel != null && apModel.isAp == 0) {
            if (apModel.apEnable == 0 && apModel.apStatus == 3) {
                ActivityUtils.finishCamera()
            } else {
                mView!!.showLoading()
                // An empty ssid returns after hiding the loading indicator, like the password
                // checks below.
                if (TextUtils.isEmpty(ssid)) {
                    mView!!.hideLoading()
                    return
                }
                // This length gate allows 8 to 60 characters, but the pattern below also caps the
                // password at 32 letters or digits. So a 40-character alphanumeric password passes
                // here and then gets the illegal-password dialog.
                if (TextUtils.isEmpty(pwd) || pwd.length < 8) {
                    mView!!.hideLoading()
                    ToastUtil.shortToast(mContext, R.string.ipc_errmsg_pwd_lower_limit)
                    return
                } else if (pwd.length > 60) {
                    mView!!.hideLoading()
                    ToastUtil.shortToast(mContext, R.string.ipc_errmsg_pwd_upper_limit)
                    return
                } else if (!Pattern.matches(pattern, pwd)) {
                    mView!!.hideLoading()
                    FamilyDialogUtils.showConfirmAndCancelDialog(
                            mContext,
                            mContext!!.getString(R.string.ipc_errmsg_ap_pwd_illegal),
                            mContext!!.getString(R.string.ipc_errmsg_ap_pwd_illegal_body)
                    )
                    return
                }
                // isSupportApSyncTime is forced non-null, so the model must have set it by now.
                // When it is true the view's dialog takes over and enableAPModel is not called
                // here.
                val supportApSyncTime = mModel!!.isSupportApSyncTime
                if (supportApSyncTime!!) {
                    mView!!.showAPSyncTimeDialog(ssid, pwd)
                } else {
                    enableAPModel(1, ssid, pwd)
                }
            }
        } else if (apModel != null && apModel.isAp == 1) {
            if (apModel.apStatus == 2) {
                UrlRouterUtils.gotoOtherSettingWifi(AppUtils.getContext())
            } else {
                enableAPModel(0, "", "")
            }
        }
    }

    fun checkAPModel() {
        mView?.showLoading()
        mModel!!.checkAPModel()
    }

    /**
     * Case-sensitive compare against the cached SSID. Kotlin's nullable equals makes a null info
     * match when apModel or its apssid is also null.
     */
    fun checkAPWifi(info: String?): Boolean {
        val apModel = mModel!!.apModel
        return info.equals(apModel?.apssid, false)
    }

    fun enableAPModel(apEnable: Int, ssid: String, pwd: String) {
        val bean = APBean()
        bean.apEnable = apEnable
        bean.apssid = ssid
        bean.appwd = pwd
        mModel!!.enableAPModel(bean)
    }

    val sSid: String?
        get() {
            val apModel = mModel!!.apModel
            return apModel?.apssid
        }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Reads state from the model's apModel, not the payload; an arg1 other than 0 shows
            // the unknown-status view.
            2104 -> {
                mView?.hideLoading()
                if (msg.arg1 == 0) {
                    val apModel = mModel!!.apModel
                    if (apModel != null && apModel.isAp == 1) {
                        mView!!.showDeviceAPModel()
                    } else if (apModel != null && apModel.isAp == 0) {
                        mView!!.showDeviceUnAPModel(apModel.apssid)
                    }
                } else {
                    mView!!.showUnDeviceStatus()
                }
            }
            2105 -> {
                mView?.hideLoading()
                try {
                    if (msg.obj != null) {
                        // The payload is parsed as an APBean: apEnable tells whether the reply is
                        // for enabling or disabling, and errcode 0 marks success. Parse errors are
                        // only printed.
                        val bean = JSON.parseObject(msg.obj.toString(), APBean::class.java)
                        if (bean != null && bean.apEnable == 1) {
                            if (bean.errcode == 0) {
                                openAP = true;
                                mView!!.showStartDeviceAPModelSuccess()
                            } else {
                                mView!!.showStartDeviceAPModelFail()
                            }
                        } else if (bean != null && bean.apEnable == 0) {
                            if (bean.errcode == 0) {
                                mView!!.showStopDeviceAPModelSuccess()
                            } else {
                                mView!!.showStopDeviceAPModelFail()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2106 -> {
                val obj = msg.obj
                // obj must be a Boolean or the cast throws. The view finishes only after an enable
                // has succeeded, and openAP is reset so a later true does not finish it again.
                if ((obj as Boolean) && openAP) {
                    openAP = false
                    mView!!.finish()
                }
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The model is released after BasePresenter's own teardown.
        mModel!!.onDestroy()
    }

    val pattern: String

    init {
        mContext = context
        mView = view
        mModel = CameraAPModel(context!!, devId, mHandler)
        // Anchored regex for 8 to 32 ASCII letters or digits. It is set in init, so it holds
        // before any apmodelAction call.
        pattern = "^[0-9A-Za-z]{8,32}$"
    }
}
