/*
 * Watches activity pauses across the whole app and, once armed through listen, reacts to the first
 * finishing activity. A finishing activity from the panels list triggers onPanelClose, and any
 * other finishing activity just disarms the listener. One finishing activity from the ignore list
 * is skipped per arming, so that screen can close before the panel does.
 */
package com.tuya.smart.homepage.common.block.inner

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.tuya.smart.homepage.api.log

internal class PanelActivityCallback(private val onPanelClose: OnPanelClose): Application.ActivityLifecycleCallbacks {

    private val panels = arrayListOf(
        "com.tuya.smart.panel.base.activity.TYRCTSmartPanelActivity",
        "com.tuya.smart.panel.react_native.ui.TYRCTSmartPanelHDActivity",
        "com.tuya.smart.ipc.camera.rnpanel.activity.TYRCTSmartCameraPanelActivity",
        "com.tuya.smart.ipc.camera.rnpanel.activity.TYRCTSmartCameraHDPanelActivity",
    )
    private val ignore = arrayListOf(
        "com.tuya.smart.activator.entrance.activity.ActivatorEntranceActivity",
     )
    /**
     * Setting this to true rearms both listening and the single ignore skip; onActivityPaused sets
     * it back to false after any finishing activity that is not skipped.
     */
    var listen = false
        set(value) {
            field = value
            if (value) {
                ignored = false
            }
        }

    private var ignored: Boolean = false

    override fun onActivityPaused(activity: Activity) {
        if (!listen) return
        // An activity that pauses without finishing, such as one covered by a new screen, leaves
        // the listener armed.
        if (activity.isFinishing) {
            log("SceneRecommend", "finish ${activity.javaClass.name}")
            // Only the first finishing ignored activity is skipped; a second one falls through and
            // disarms the listener as a non-panel.
            if (!ignored && ignore.contains(activity.javaClass.name)) {
                log("SceneRecommend", "wait for panel close")
                ignored = true
                return
            }
            if (panels.contains(activity.javaClass.name)) {
                onPanelClose.onPanelClose()
            } else {
                log("SceneRecommend", "not panel, stop listening")
            }
            listen = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
