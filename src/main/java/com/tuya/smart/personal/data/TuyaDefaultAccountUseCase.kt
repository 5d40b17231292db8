/*
 * Account use case that serves the account menu from a repository and forwards nickname,
 * temperature-unit and avatar changes to the Tuya home SDK user instance. Each SDK call is wrapped
 * in an anonymous callback that passes results on only when the caller supplied a callback, so
 * passing null simply ignores the outcome.
 */
package com.tuya.smart.personal.data

import android.content.Context

import com.tuya.smart.android.network.http.pin.CertPinRefresher
import com.tuya.smart.android.user.api.IBooleanCallback
import com.tuya.smart.android.user.api.IReNickNameCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.personalsdk.usecase.ITuyaAccountUseCase
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.enums.TempUnitEnum
import com.syteno.stencil.bean.MenuBean
import com.tuya.smart.utils.TemperatureUtils

import java.io.File
import java.util.ArrayList

class TuyaDefaultAccountUseCase(context: Context) : ITuyaAccountUseCase {
    var mContext: Context = context
    /**
     * A new repository is created per use case; the menu list is whatever
     * AccountRepositoryImpl.getMenuList returns, with no caching here.
     */
    var accountrepository:IAccountRepository = AccountRepositoryImpl()

    override fun getAccountMenuList(): ArrayList<MenuBean>  {
        return  accountrepository.getMenuList()
    }

    override fun executeMenuBean(menu: MenuBean) {

    }

    override fun getTempUnit(): String {
        // The sign is read from TemperatureUtils at call time and is not stored in this class.
        return TemperatureUtils.getTempUnitSign()
    }

    override fun reNickName(nickName: String?, callback: IReNickNameCallback?) {
        TuyaHomeSdk.getUserInstance().reRickName(nickName, object : IReNickNameCallback {
            override fun onError(s: String?, s1: String?) {
                if(callback != null) callback.onError(s,s1)
            }

            override fun onSuccess() {
                if(callback != null) callback.onSuccess()
            }

        })
    }
    override fun setTempUnit(unit: TempUnitEnum, callback: CertPinRefresher.IResultCallback?) {
        // Adapts the SDK's IResultCallback to CertPinRefresher.IResultCallback, whose onError
        // takes a single argument, so only the second error string s1 is passed on and the first,
        // s, is dropped.
        TuyaHomeSdk.getUserInstance().setTempUnit(unit, object : IResultCallback {
            override fun onError(s: String?, s1: String?) {
                if(callback != null) callback.onError(s1)
            }

            override fun onSuccess() {
                if(callback != null) callback.onSuccess()
            }

        })
    }

    override fun uploadUserAvatar(file: File?, callback: IBooleanCallback?) {
        TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, object : IBooleanCallback {

            override fun onError(code: String?, error: String?) {
                if (callback != null) {
                    callback.onError(code, error)
                }
            }

            override fun onSuccess() {
                if (callback != null) {
                    callback.onSuccess()
                }
            }
        })
    }
}
