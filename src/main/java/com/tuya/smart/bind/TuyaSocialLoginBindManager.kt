/*
 * Starts linking a user account to Alexa or Google voice assistants. Each bind method asks a login
 * provider whether in-app linking is supported: if it is, the in-app flow is started and the
 * callback gets true. Otherwise the provider's default URL is opened in the "tuyaweb" web page
 * through `UrlRouter`, and the callback gets false. Provider failures are passed through to the
 * callback's `onError`.
 */
package com.tuya.smart.bind

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.bind.api.ITuyaSocialLoginBindManager
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sociallogin_api.GoogleFlipService
import com.tuya.smart.sociallogin_api.ITuyaAlexaSupport
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin
import com.tuya.smart.sociallogin_api.ITuyaGoogleFlipDpLink
import com.tuya.smart.sociallogin_api.bean.AlexaBindResultBean
import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean
import com.tuya.smart.socialloginmanager.SocialLoginManager

import java.util.Locale

/**
 * @Description 第三方账号绑定
 */
class TuyaSocialLoginBindManager : ITuyaSocialLoginBindManager {
    /**
     * A shared instance for callers; the constructor stays public, so other instances can still be
     * created.
     */
    companion object {
        val instance = TuyaSocialLoginBindManager()
    }

    /**
     * If `SocialLoginManager` returns no Amazon login instance, nothing is started and the
     * callback is never invoked.
     */
    override fun alexaBind(mActivity: Activity, homeId: String, callback: ITuyaResultCallback<Boolean>) {
        val amazonInstance: ITuyaAmazonLogin? = SocialLoginManager.getAmazonLoginInstance()
        amazonInstance?.supportAlexaFlip(
            mActivity,
            object : ITuyaAlexaSupport {
                override fun onSuccess(bindResult: AlexaBindResultBean) {
                    // App-account linking hands the default URL to the Amazon instance's own
                    // `alexaBind` with an empty third argument. Otherwise the same URL is shown in
                    // the web page.
                    if (bindResult.isAppAccountLink) {
                        amazonInstance.alexaBind(mActivity,bindResult.defaultUrl,"")
                        callback.onSuccess(true)
                    } else {
                        openUrlWithWebActivity(mActivity, bindResult.defaultUrl)
                        callback.onSuccess(false)
                    }
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    callback.onError(errorCode, errorMsg)
                }

            })
    }

    override fun googleBind(mActivity: Activity, homeId: String, callback: ITuyaResultCallback<Boolean>) {
        // The Google flip service is looked up by its interface name in `MicroServiceManager` and
        // cast to `GoogleFlipService`.
        val googleFlipService =
            MicroServiceManager.getInstance().findServiceByInterface<GoogleFlipService>(GoogleFlipService::class.java.name) as GoogleFlipService
        googleFlipService.isSupportBindGoogleFlip(object : ITuyaGoogleFlipDpLink {
            override fun onSuccess(googleFlipAuthCodeBean: GoogleDpLinkBean) {
                // When deep links are supported, `isBind` picks the route. The "bind_google" route
                // also receives the skill name, while "unbind_google" gets only the two links.
                // Both branches report true.
                if (googleFlipAuthCodeBean.isSupportDeepLink) {
                    if (googleFlipAuthCodeBean.isBind) {
                        val bundle = Bundle()
                        bundle.putString("dp_link", googleFlipAuthCodeBean.linkUrl)
                        bundle.putString("other_link", googleFlipAuthCodeBean.defaultUrl)
                        bundle.putString("skill", googleFlipAuthCodeBean.skillName)
                        UrlRouter.execute(mActivity, "syteNo://bind_google", bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("dp_link", googleFlipAuthCodeBean.linkUrl)
                        bundle.putString("other_link", googleFlipAuthCodeBean.defaultUrl)
                        UrlRouter.execute(mActivity, "syteNo://unbind_google", bundle)
                    }
                    callback.onSuccess(true)
                } else {
                    // Without deep-link support the default URL is opened in the web page, and the
                    // callback reports false.
                    openUrlWithWebActivity(mActivity, googleFlipAuthCodeBean.defaultUrl)
                    callback.onSuccess(false)
                }
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                callback.onError(errorCode, errorMsg)
            }
        })
    }


    private fun getNewUrl(url: String?, currentHomeId: String): String {
        var newUrl = ""
        url?.let {
            val build = Uri.parse(it).buildUpon()
            build.appendQueryParameter("homeId", currentHomeId)
            build.appendQueryParameter("lang", Locale.getDefault().language)
            newUrl = build.build().toString()
        }
        return newUrl
    }

    /**
     * Puts the URL under the bundle key "Uri" and routes to the "tuyaweb" target; a null URL is
     * stored as null.
     */
    private fun openUrlWithWebActivity(
        activity: Activity,
        url: String?
    ) {
        val bundle = Bundle()
        bundle.putString("Uri", url)
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "tuyaweb", bundle))
    }
}
