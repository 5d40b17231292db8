/*
 * Returns the single shared auth client; only the first context passed is kept.
 */
package com.tuya.smart.social.auth.manager.api

import android.content.Context

object SocialAuthManagerClient {

    fun getInstance(context: Context): IClient = SocialAuthManagerClientImpl.getInstance(context)

}
