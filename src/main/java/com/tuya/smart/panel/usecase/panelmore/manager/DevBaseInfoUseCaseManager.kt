/*
 * Passes device-menu, group-menu and icon-support queries straight through to a
 * DevBaseInfoRepositoryImpl. The init block creates that repository and calls its init with the
 * Context. Because the property is lateinit and set only there, every method relies on the
 * constructor having finished.
 */
package com.tuya.smart.panel.usecase.panelmore.manager

import android.content.Context
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.usecase.panelmore.api.IDevBaseInfoUseCase
import com.tuya.smart.panel.usecase.panelmore.data.DevBaseInfoRepositoryImpl
import com.syteno.stencil.bean.MenuBean

/**
 * <p>
 * 业务逻辑层, 管理devBaseInfoRepositoryImpl,向外提供 configUseCase
 * </p>
 */
class DevBaseInfoUseCaseManager(ctx: Context) : IDevBaseInfoUseCase {
    lateinit var devBaseInfoRepositoryImpl: DevBaseInfoRepositoryImpl

    override fun getDevMenuList(devId: String, isAdmin: Boolean, callback: ITuyaResultCallback<List<MenuBean>>?) {
        devBaseInfoRepositoryImpl.getDevMenuList(devId, isAdmin, callback)
    }

    override fun isSupportShowIcon(callback: ITuyaResultCallback<Boolean>?) {
       // The interface method isSupportShowIcon maps onto the repository's isShowSupportIcon. The
       // callback is passed through unchanged, null included.
       devBaseInfoRepositoryImpl.isShowSupportIcon(callback)
    }

    override fun getGroupMenuList(groupId: Long, isAdmin: Boolean, callback: ITuyaResultCallback<List<MenuBean>>?) {
        devBaseInfoRepositoryImpl.getGroupMenuList(groupId, isAdmin, callback)
    }

    /**
     * Runs after the property declaration, so the lateinit field is assigned before any override
     * can be called.
     */
    init {
        devBaseInfoRepositoryImpl = DevBaseInfoRepositoryImpl()
        devBaseInfoRepositoryImpl.init(ctx)
    }

}
