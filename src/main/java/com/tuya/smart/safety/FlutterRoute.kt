/*
 * Opens routed pages for binding or changing a phone or email, for verifying an account before a
 * password change, and for checking a verification code. Each helper builds a new Bundle with keys
 * from FlutterParams. It then passes that Bundle and a route name to UrlRouter.makeBuilder and
 * UrlRouter.execute. The helpers keep no state and can be called in any order.
 */
package com.tuya.smart.safety

import android.content.Context
import android.os.Bundle

import com.tuya.smart.api.router.UrlRouter

class FlutterRoute {

    companion object{
        //补充手机号或者邮箱
        const val ACTIVITY_BIND_PHONE_OR_EMAIL = "completeInformation"
        //修改手机号或邮箱
        const val ACTIVITY_CHANGE_PHONE_EMAIL = "change_phone_email"
        //修改密码验证码校验
        const val ROUTE_VERIFY_CODE = "modifyPasswordVerify"
        //修改密码验证账号
        const val ROUTE_CHANGE_PASSWORD_ACCOUNT_VERIFY = "modifyPassword"

        /**
         * The contact goes under MOBILE or EMAIL, chosen by isMobile, and never under both; a null
         * phoneOrEmail is stored as null. VIEW_TYPE is always 3 here.
         */
        fun bindRoute(context: Context, isMobile: Boolean, phoneOrEmail: String?) {
            val bundle = Bundle()
            if (isMobile) {
                bundle.putString(FlutterParams.MOBILE, phoneOrEmail)
            } else {
                bundle.putString(FlutterParams.EMAIL, phoneOrEmail)
            }
            bundle.putInt(FlutterParams.VIEW_TYPE, 3)
            UrlRouter.execute(UrlRouter.makeBuilder(context, ACTIVITY_BIND_PHONE_OR_EMAIL, bundle))
        }

        /**
         * 修改手机号或邮箱
         */
        fun changeBindRoute(context: Context, isMobile: Boolean) {
            // Only CHANGE_TYPE is set, and its value is the key name MOBILE or EMAIL rather than
            // an actual contact.
            val bundle = Bundle()
            if(isMobile) {
                bundle.putString(FlutterParams.CHANGE_TYPE,FlutterParams.MOBILE)
            }else {
                bundle.putString(FlutterParams.CHANGE_TYPE,FlutterParams.EMAIL)
            }
            // 跳转路由
            UrlRouter.execute(UrlRouter.makeBuilder(context, ACTIVITY_CHANGE_PHONE_EMAIL, bundle))
        }

        /**
         * 修改密码前置验证账号
         */
        fun changePasswordRoute(context: Context) {
            val bundle = Bundle()
            // VIEW_TYPE is fixed at 2 here, while validateCode takes it from the caller.
            bundle.putInt(FlutterParams.VIEW_TYPE, 2)
            // 跳转路由
            UrlRouter.execute(UrlRouter.makeBuilder(context, ROUTE_CHANGE_PASSWORD_ACCOUNT_VERIFY, bundle))
        }

        /**
         * 验证码校验
         */
        fun validateCode(context: Context, countryCode: String?, account: String?, viewType: Int) {
            val bundle = Bundle()
            bundle.putString(FlutterParams.COUNTRY_CODE, countryCode)
            bundle.putString(FlutterParams.ACCOUNT, account)
            bundle.putInt(FlutterParams.VIEW_TYPE, viewType)
            //执行路由
            UrlRouter.execute(UrlRouter.makeBuilder(context, ROUTE_VERIFY_CODE, bundle))
        }
    }
}
