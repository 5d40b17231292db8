/*
 * Sends a verification code for deregistering the current account and reads the signed-in user's
 * data from TuyaHomeSdk. getVerifyCode pulls the country code, user name and mode from
 * ILogoffUserView and passes them to the SDK. The SDK callback posts success or failure as a
 * message to mHandler, and handleMessage receives it. The avatar and user lookups query the SDK's
 * user instance again on every call, so nothing is cached here.
 */
package com.tuya.smart.login.base.presenter

import android.app.Activity
import android.os.Message

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.login.base.view.ILogoffUserView
import com.tuya.smart.sdk.api.IResultCallback
import com.syteno.stencil.utils.MessageUtil

class LogoffUserPresenter : BasePresenter {
    val MSG_SEND_VALIDATE_CODE_SUCCESS = 120 //发送验证码成功
    val MSG_SEND_VALIDATE_CODE_ERROR = 121 //发送验证码失败

    var mView : ILogoffUserView? = null
    var mActivity: Activity

    constructor(activity: Activity,iLogoffUserView: ILogoffUserView) {
        mActivity = activity
        mView = iLogoffUserView
    }

    /**
     * type is forwarded as the SDK's verification-code type. A failure is logged and wrapped by
     * MessageUtil.getCallFailMessage under code 121; a success is posted under code 120.
     */
    private fun sendVerifyCodeWithUserName(countryCode: String?,userName: String?,type:Int) {
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(
            userName, "", countryCode, type, object :
                IResultCallback {
            override fun onError(code: String, error: String) {
                L.i("AccountInputPresenter", "codeGetListene " + code + "   " + error)
                val msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error)
                mHandler.sendMessage(msg)
            }

            override fun onSuccess() {
                val msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS)
                mHandler.sendMessage(msg)
            }
        })
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_SEND_VALIDATE_CODE_SUCCESS ->{

            }
        }
        return super.handleMessage(msg)
    }


    /**
     * 发送验证码
     */
    fun getVerifyCode(){
        // countryCode and userName may be null and are passed on as they are. Only a missing mode
        // stops the call, by throwing NullPointerException, and that also happens when mView is
        // null.
        var countryCode = mView?.getCountryCode()
        var userName = mView?.getUserName()
        var type = mView?.getMode()
        type?.let {
            sendVerifyCodeWithUserName(countryCode,userName,it)
        }?: throw NullPointerException()
    }

    /**
     * 获取登录用户头像
     */
    fun getHeadPhotoUrl():String{
        return  getUserHeadPhotoUrl()
    }

    /**
     * 获取用户头像
     */
    fun getUserHeadPhotoUrl():String{
        // Returns "" when no user is signed in, so callers never receive null.
        var userInfo = getUserInfo()
        if (userInfo != null){
            return userInfo.headPic
        }
        return ""
    }

    /**
     * 获取登录用户信息
     */
    fun getUserInfo(): User? {
        var userinstance = TuyaHomeSdk.getUserInstance()
        var userinfo = userinstance.user
        return userinfo
    }

}
