/*
 * Supplies device and group menu lists and the icon-display flag by passing each call straight to
 * a repository that the constructor builds with the given context. Results arrive through the
 * callbacks the caller supplies, unchanged by this class.
 */
package com.tuya.device.base.info.manager

import android.content.Context
import com.tuya.device.base.info.api.IDevBaseInfoUseCase
import com.tuya.device.base.info.data.source.DevBaseInfoRepositoryImpl
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.syteno.stencil.bean.MenuBean

class DevBaseInfoUseCaseManager constructor(ctx: Context) : IDevBaseInfoUseCase {

    /**
     * Assigned in init, so it is always set before any method can be called.
     */
    lateinit var devBaseInfoRepositoryImpl: DevBaseInfoRepositoryImpl

    init {
        devBaseInfoRepositoryImpl = DevBaseInfoRepositoryImpl().apply {
            init(ctx)
        }
    }

    override fun getDevMenuList(
        devId: String, isAdmin: Boolean,
        callback: ITuyaResultCallback<List<MenuBean>>?
    ) {
        devBaseInfoRepositoryImpl.getDevMenuList(devId, isAdmin, callback)
    }

    override fun getGroupMenuList(
        groupId: Long, isAdmin: Boolean,
        callback: ITuyaResultCallback<List<MenuBean>>?
    ) {
        devBaseInfoRepositoryImpl.getGroupMenuList(groupId, isAdmin, callback)
    }

    override fun isSupportShowIcon(callback: ITuyaResultCallback<Boolean?>?) {
        // The repository method's name differs in word order from the interface method it serves.
        devBaseInfoRepositoryImpl.isShowSupportIcon(callback)
    }

}
