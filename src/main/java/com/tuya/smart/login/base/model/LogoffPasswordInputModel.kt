/*
 * Checks the current user's password in two chained server calls. The first fetches a token and
 * public key for the user's uid. The second sends the password, MD5-hashed and RSA-encrypted when
 * possible, with that token. Outcomes reach the caller only through the IResultCallback, and
 * onDestroy forwards teardown to the LoginBusiness.
 */
package com.tuya.smart.login.base.model

import android.content.Context
import com.tuya.sdk.user.bean.TokenBean
import com.tuya.smart.android.common.utils.MD5Util
import com.tuya.smart.android.common.utils.RSAUtil
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.android.user.bean.User
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.login.base.business.LoginBusiness
import com.tuya.smart.sdk.api.IResultCallback

class LogoffPasswordInputModel(context: Context?, handler: SafeHandler?) :
    BaseModel(context, handler) {
    private var mBusiness: LoginBusiness? = LoginBusiness()

    fun checkPasswordLogoff(passwd: String?, resultCallback: IResultCallback?) {
        // uid is null when the SDK has no user, and it is passed on unchanged.
        var uid = userInfo?.uid
        mBusiness?.checkPasswordCreateToken(uid, object :Business.ResultListener<TokenBean>{
            override fun onFailure(bizResp: BusinessResponse?, bizData: TokenBean?, apiName: String?) {
                resultCallback?.onError(bizResp?.errorCode, bizResp?.errorMsg)
            }

            override fun onSuccess(bizResp: BusinessResponse?, bizData: TokenBean?, apiName: String?) {
                // The password is hashed first. If key building or encryption throws, pwd keeps
                // the MD5 value and encryptSuccess becomes false, and both are passed to
                // checkPassword.
                var pwd = MD5Util.md5AsBase64(passwd)
                var encryptSuccess = true
                try {
                    // The key text is publicKey and exponent on separate lines after trimIndent. A
                    // null field becomes the literal text null through the string template.
                    RSAUtil.generateRSAPublicKey(
                        "",
                        """
     ${bizData?.publicKey}
     ${bizData?.exponent}
     """.trimIndent()
                    )
                    pwd = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", pwd)
                } catch (e: Exception) {
                    encryptSuccess = false
                    e.printStackTrace()
                }
                // bizData?.token refers to the outer TokenBean, because the inner listener's own
                // bizData is the Boolean result.
                mBusiness?.checkPassword(pwd,bizData?.token,encryptSuccess,object :Business.ResultListener<Boolean>{
                    override fun onFailure(bizResp: BusinessResponse?, bizData: Boolean?, apiName: String?) {
                        resultCallback?.onError(bizResp?.errorCode,bizResp?.errorMsg)
                    }

                    override fun onSuccess(bizResp: BusinessResponse?, bizData: Boolean?, apiName: String?) {
                        resultCallback?.let {
                            // A null result throws only when a callback is present. A false result
                            // goes to onError with the response's code and message.
                            if (bizData == null){
                                throw NullPointerException()
                            }

                            if (bizData){
                                it.onSuccess()
                            }else{
                                it.onError(bizResp?.errorCode,bizResp?.errorMsg)
                            }
                        }
                    }

                })
            }

        })


    }

    public override fun onDestroy() {
        if (null != mBusiness) {
            mBusiness!!.onDestroy()
        }
    }

    /**
     * Read from the SDK on every access, so it reflects the current login state.
     */
    val userInfo: User?
        get() = TuyaHomeSdk.getUserInstance().user

    /**
     * Returns the user's headPic, or an empty string when there is no user.
     */
    val headPhotoUrl: String
        get() {
            val user = userInfo
            if (user != null) {
               return user.headPic
            }
            return ""
        }



}
