/*
 * Runs the "privacy_and_logoff" block: it asks the login privacy service, if one is registered, to
 * check for a notice tip on the activity, then removes itself from auto-start.
 */
package com.tuya.smart.homepage.common.block.common

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.loginapi.LoginPrivacyService
import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.homepage.common.LogicContainer

class PrivacyAndLogOffLogic(
    private val container: LogicContainer,
    private val activity: FragmentActivity
) : BaseLogicBlock(activity, "privacy_and_logoff") {
    override fun run(bundle: Bundle?) {
        MicroContext.findServiceByInterface<LoginPrivacyService>(LoginPrivacyService::class.java.name)?.checkNoticeTip(activity)
        // The removal is posted rather than run inline, so it happens after run() returns, on the
        // looper of the thread that built the Handler.
        Handler().post(object : Runnable {
            override fun run() {
                container.removeFromAutoStart("privacy_and_logoff")
            }
        })
    }
}
