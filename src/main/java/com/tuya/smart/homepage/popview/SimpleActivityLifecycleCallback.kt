/*
 * Application-wide activity listener that reacts only to activities whose class name equals name.
 * Creating such an activity reports show. Pausing it while it finishes unregisters the listener
 * and reports dismiss. All other activities and events are ignored.
 */
package com.tuya.smart.homepage.popview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.homepage.popview.api.OnPopViewDismissListener
import com.tuya.smart.homepage.popview.api.OnPopViewShowListener

internal class SimpleActivityLifecycleCallback(private val name: String) : Application.ActivityLifecycleCallbacks {

    /**
     * Filled by ActivityPopupView's setters. While they are null, matching events are only logged.
     */
    var dismissListener: OnPopViewDismissListener? = null
    var showListener: OnPopViewShowListener? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity.javaClass.name == name) {
            L.d("SceneRecommend", "${activity.javaClass.name} is showing")
            showListener?.onShow()
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        // isFinishing keeps a plain pause or a rotation from counting as dismiss. Unregistering
        // first makes dismiss fire once per registration.
        if (activity.javaClass.name == name && activity.isFinishing) {
            activity.application.unregisterActivityLifecycleCallbacks(this)
            dismissListener?.onDismiss(false)
            L.d("SceneRecommend", "${activity.javaClass.name} was destroyed")
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
