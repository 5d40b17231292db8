/*
 * Builds a new default account or my-page use case around the given context on every call, and
 * caches no instance.
 */
package com.tuya.smart.personal.data

import android.content.Context

import com.tuya.smart.personalsdk.usecase.ITuyaAccountUseCase
import com.tuya.smart.personalsdk.usecase.ITuyaMyPageUseCase

object TuyaAccountManage {
    fun getAccountUseCase(context: Context) : ITuyaAccountUseCase {
        return TuyaDefaultAccountUseCase(context)
    }

    fun getMyPageUseCase(context: Context) : ITuyaMyPageUseCase {
        return TuyaDefaultMyUseCase(context)
    }
}
