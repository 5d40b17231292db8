/*
 * Routes personal-center actions to login and third-party services, which it looks up at runtime
 * through the MicroContext service manager. jumpThirdService picks a path by the bean's
 * attributeKey. The two voice-assistant keys show a loading view, read the current home id and
 * start an account bind through TuyaSocialLoginBindManager. Any other key opens the bean's URL in
 * the web route. Both bind paths hide the loading view in their callbacks and fall back to that
 * same web route on error. The user helpers do nothing, or report false, when no LoginUserService
 * is registered.
 */
package com.tuya.smart.personal.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginUserService
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.bind.TuyaSocialLoginBindManager
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.personal.ui.base.bean.SingleServiceBean
import com.tuya.smart.statapi.StatService
import com.tuya.smart.uispecs.component.ProgressUtils

object ThirdServiceUtils {


    /**
     * Forwards to the login service; if none is registered, the call has no effect.
     */
    fun gotoCompleteUserInfoViewController(mContext: Context?) {
        val userService = MicroContext.getServiceManager()
                .findServiceByInterface<LoginUserService>(LoginUserService::class.java.name)
        if (userService != null) {
            (userService as LoginUserService).gotoCompleteUserInfoViewController(mContext)
        }
    }

    fun isTemporaryUser(): Boolean {
        // Starts false, so a missing login service reads as a non-temporary user.
        var temporaryUser = false
        val userService = MicroContext.getServiceManager()
                .findServiceByInterface<LoginUserService>(LoginUserService::class.java.name)
        if (userService != null) {
            temporaryUser = (userService as LoginUserService).isTemporaryUser()
        }
        return temporaryUser
    }
    fun jumpThirdService(bean: SingleServiceBean, context: Context?){
        // Keys are compared as exact strings; any other value goes to the else branch and opens
        // the bean's URL directly.
        when(bean.attributeKey){
            "ECHO_SUPPORT" ->{
                // The loading view is shown before the bind starts and is hidden in both
                // callbacks.
                ProgressUtils.showLoadViewInPage(context)
                val absFamilyService =  MicroContext.getServiceManager().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
                // Without a family service the home id becomes 0, so the bind receives "0".
                var homeId = absFamilyService?.currentHomeId ?:0

                // The context is cast to Activity here, so callers must pass an Activity for this
                // key.
                TuyaSocialLoginBindManager.instance.alexaBind(context as Activity, homeId.toString(), object : ITuyaResultCallback<Boolean> {
                    override fun onSuccess(result:Boolean) {
                        ProgressUtils.hideLoadingViewInPage()
                        // Only a true result records the stat event; false just closes the loading
                        // view.
                        if (result) {
                            var statService = MicroContext.getServiceManager().findServiceByInterface<StatService>(StatService::class.java.name)
                            statService?.event("84dd2aead73558e6501eee6a32b6c5e1")
                        }
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        ProgressUtils.hideLoadingViewInPage()
                        // On bind error, the bean's URL is opened in the web route instead.
                        openUrlWithWebActivity(context as? Activity,bean.url)

                    }

                })
            }
            "GOOGLE_HOME_SUPPORT" ->{
                ProgressUtils.showLoadViewInPage(context)
                val absFamilyService =  MicroContext.getServiceManager().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
                var homeId = absFamilyService?.currentHomeId ?:0

                // Same flow as the echo case but with the Google bind, and no stat event on
                // success.
                TuyaSocialLoginBindManager.instance.googleBind(context as Activity, homeId.toString(), object : ITuyaResultCallback<Boolean> {
                    override fun onSuccess(result:Boolean) {
                        ProgressUtils.hideLoadingViewInPage()

                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        ProgressUtils.hideLoadingViewInPage()
                        openUrlWithWebActivity(context as? Activity,bean.url)

                    }

                })
            }
            else ->{
                openUrlWithWebActivity(context as? Activity, bean.url)
            }
        }

    }
    /**
     * Passes the URL under the "Uri" bundle key to the "tuyaweb" route; a null activity or URL is
     * handed on as is.
     */
    fun openUrlWithWebActivity(activity: Activity?, url: String?) {
        val bundle = Bundle()
        bundle.putString("Uri", url)
        var intent = UrlRouter.makeBuilder(activity, "tuyaweb", bundle)
        UrlRouter.execute(intent)
    }
}
