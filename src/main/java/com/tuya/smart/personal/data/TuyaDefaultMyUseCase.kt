/*
 * Handles taps on the "my" page menu, whose items come from MyPageRepositoryImpl. executeMenuBean
 * runs a tapped item through a temporary-user gate, analytics, red-dot clearing and an optional
 * URI override before routing it through UrlRouter. Login state is looked up on every call from
 * the LoginUserService found through MicroContext's service manager.
 */
package com.tuya.smart.personal.data

import android.content.Context
import android.text.TextUtils

import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginUserService
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personal.RouterConstants
import com.tuya.smart.personal.utils.StatUtils
import com.tuya.smart.personalsdk.usecase.ITuyaMyPageUseCase
import com.syteno.stencil.bean.MenuBean
import com.syteno.stencil.utils.UmengHelper

import java.util.ArrayList

class TuyaDefaultMyUseCase(context: Context) : ITuyaMyPageUseCase {

    private val mContext: Context = context

    val myPageRepository: IMyPageRepository = MyPageRepositoryImpl()

    override fun getMenuList(): ArrayList<MenuBean>? {
        return myPageRepository.getMenuList()
    }


    override fun executeMenuBean(menu: MenuBean) {

        // An item with an empty tag does nothing at all: no event, no red-dot change and no
        // navigation.
        if (!TextUtils.isEmpty(menu.tag)) {
            when (menu.tag) {
                "help", "moreService" -> {
                    // Temporary users tapping "help" or "moreService" are sent to complete their
                    // user info, and the early return skips analytics and routing; other tags, and
                    // users who are not temporary, fall through.
                    if (isTemporaryUser) {
                        gotoCompleteUserInfoViewController()
                        return
                    }
                }
            }

            // umeng event
            val eventName = menu.eventName
            if (!TextUtils.isEmpty(eventName)) {
                // Names with the "event_" prefix go to UmengHelper and every other non-empty name
                // goes to StatUtils, so each tap logs to exactly one of them.
                if (eventName.startsWith("event_")) {
                    UmengHelper.event(mContext, eventName)
                } else {
                    StatUtils.event(eventName)
                }
            }

            if (menu.isNeedShowRedDot) {
                menu.isNeedShowRedDot = false
            }

            var uri = menu.uri
            val icon = menu.icon
            if (!TextUtils.isEmpty(icon)) {
                if (icon == "personal_me_verify") {
                    val user = TuyaHomeSdk.getUserInstance().user
                    // The verify entry ignores its configured uri: a user with no mobile goes to
                    // "bind_cellphone" and one with a mobile goes to "bind_cellphone_change". The
                    // !! throws if the SDK has no user.
                    if (TextUtils.isEmpty(user!!.mobile)) {
                        uri = RouterConstants.getUri("bind_cellphone")
                    } else {
                        uri = RouterConstants.getUri("bind_cellphone_change")
                    }
                }
            }

            if (!TextUtils.isEmpty(uri)) {
                UrlRouter.execute(mContext, uri)
            }
        }
    }



    private fun gotoCompleteUserInfoViewController() {
        val service = MicroContext.getServiceManager().findServiceByInterface(LoginUserService::class.java.name) as LoginUserService?

        service?.gotoCompleteUserInfoViewController(mContext)
    }

    private val isTemporaryUser: Boolean
        get() {
            val service = MicroContext.getServiceManager().findServiceByInterface(LoginUserService::class.java.name) as LoginUserService?
            if (service != null) {
                return service.isTemporaryUser
            }
            // The user counts as not temporary when no LoginUserService is registered.
            return false
        }

}
