/*
 * Handles the "refresh_mesh" block by routing a "meshAction" URL with action "meshRefresh" through
 * UrlRouter, using the activity as context. The bundle is ignored.
 */
package com.tuya.smart.homepage.common.block.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.homepage.api.BaseLogicBlock

class MeshRefreshBlock(private val activity: FragmentActivity) :
    BaseLogicBlock(activity, "refresh_mesh") {

    override fun run(bundle: Bundle?) {
        L.d("MeshRefreshBlock", "refresh")
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                activity,
                "meshAction"
            ).putString("action", "meshRefresh")
        )
    }
}
