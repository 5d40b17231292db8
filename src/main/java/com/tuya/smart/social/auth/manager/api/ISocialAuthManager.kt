package com.tuya.smart.social.auth.manager.api

/** The platforms (voice assistants, sign-in services) the account has authorized, and withdrawing one. */
interface ISocialAuthManager {
    fun deAuthorizePlatform(clientType: String, cb: ResultCallback<Boolean>)

    fun getAuthorityPlatforms(cb: ResultCallback<ArrayList<AuthorityBean>>)

    fun getPlatformsAuthStatus(clientType: String, cb: ResultCallback<Int>)
}
