package com.tuya.smart.personalsdk.usecase

import com.syteno.stencil.bean.MenuBean
import com.tuya.smart.android.network.http.pin.CertPinRefresher
import com.tuya.smart.android.user.api.IBooleanCallback
import com.tuya.smart.android.user.api.IReNickNameCallback
import com.tuya.smart.sdk.enums.TempUnitEnum
import java.io.File

/** The account screen's use case: its rows and the signed-in user's changes. */
interface ITuyaAccountUseCase {
    fun getAccountMenuList(): ArrayList<MenuBean>
    fun executeMenuBean(menu: MenuBean)
    fun getTempUnit(): String
    fun reNickName(nickName: String?, callback: IReNickNameCallback?)
    fun setTempUnit(unit: TempUnitEnum, callback: CertPinRefresher.IResultCallback?)
    fun uploadUserAvatar(file: File?, callback: IBooleanCallback?)
}
