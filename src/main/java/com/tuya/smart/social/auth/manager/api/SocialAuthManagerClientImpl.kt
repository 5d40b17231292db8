/*
 * Forwards deauthorization, authorized-platform listing and auth-status queries to a social auth
 * manager service, which is looked up when the instance is built. The companion makes one instance
 * per process. If the lookup returns null, every call does nothing and no callback is invoked.
 */
package com.tuya.smart.social.auth.manager.api

import android.content.Context
import com.tuya.smart.api.MicroContext

/**
 * 鉴权客户端实现类
 *
 */
internal class SocialAuthManagerClientImpl private constructor(val context: Context) : IClient {

    var socialAuthManager: ISocialAuthManager? =
        MicroContext.findServiceByInterface<AbsSocialAuthManager>(AbsSocialAuthManager::class.java.name)

    /**
     * The context from the first getInstance call is held for the life of the process.
     */
    companion object : SingletonHolder<SocialAuthManagerClientImpl, Context>({ SocialAuthManagerClientImpl(it) })

    override fun deAuthorizePlatform(clientType: String, cb: ResultCallback<Boolean>) {
        socialAuthManager?.deAuthorizePlatform(clientType, cb)
    }

    override fun getAuthorityPlatforms(cb: ResultCallback<ArrayList<AuthorityBean>>) {
        socialAuthManager?.getAuthorityPlatforms(cb)
    }

    override fun getPlatformsAuthStatus(clientType: String, cb: ResultCallback<Int>) {
        socialAuthManager?.getPlatformsAuthStatus(clientType, cb)
    }
}
