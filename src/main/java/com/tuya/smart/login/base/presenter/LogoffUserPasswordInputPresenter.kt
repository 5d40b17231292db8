/*
 * Checks the account password before the account is deregistered and reports the outcome to
 * ILogoffPasswordInputView. checkPasswordLogoff hands the password and the shared callback to
 * LogoffPasswordInputModel. The callback turns each SDK answer into a message on mHandler, and
 * handleMessage maps the message code to the matching view method. The avatar and user info come
 * straight from the model.
 */
package com.tuya.smart.login.base.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.login.base.model.LogoffPasswordInputModel
import com.tuya.smart.login.base.view.ILogoffPasswordInputView
import com.tuya.smart.sdk.api.IResultCallback
import com.syteno.stencil.utils.MessageUtil

class LogoffUserPasswordInputPresenter : BasePresenter {
    private var context: Context
    private var mView: ILogoffPasswordInputView
    private var mModel: LogoffPasswordInputModel
    private val CHECK_PASSWORD_SUCCESS_MSG = 105 //验证密码成功
    private val CHECK_PASSWORD_ERROR_MSG = 106 //验证密码失败

    constructor(context: Context, view: ILogoffPasswordInputView) {
        this.context = context
        mView = view
        // The model receives the same mHandler that handleMessage serves, so both sides share one
        // message queue.
        mModel =  LogoffPasswordInputModel(context, mHandler)
    }

    /**
     * 注销用户 验证密码
     */
    fun checkPasswordLogoff(passwd: String) {
        mModel?.checkPasswordLogoff(passwd, callback)
    }
    /**
     * 获取注销用户头像
     */
    fun getHeadPhotoUrl():String{
        return mModel.headPhotoUrl
    }
    /**
     * 获取注销用户信息
     */
    fun getUserInfo():User?{
        return mModel.userInfo
    }

    /**
     * 接口回调处理
     */
    var callback: IResultCallback = object : IResultCallback {
        override fun onError(code: String, error: String) {
            var msg = MessageUtil.getCallFailMessage(CHECK_PASSWORD_ERROR_MSG, code, error)
            mHandler.sendMessage(msg)
        }

        override fun onSuccess() {
            mHandler.sendEmptyMessage(CHECK_PASSWORD_SUCCESS_MSG)
        }

    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == CHECK_PASSWORD_SUCCESS_MSG) {
           mView.checkPasswordSuccess()
        } else if (msg.what == CHECK_PASSWORD_ERROR_MSG) {
            // The cast relies on MessageUtil.getCallFailMessage putting a Result into obj for code
            // 106, as onError above produces it.
            val result = msg.obj as Result<*>
            mView.checkPasswordError(result.errorCode, result.error)
        }
        return super.handleMessage(msg)
    }

}
