/*
 * Base popup for the home popup queue. It keeps weak references to a fragment and its activity,
 * and lazily builds one activity lifecycle callback keyed by the given class name. Subclasses
 * register that callback in isCanShow, and queue listeners set here are passed into it.
 */
package com.tuya.smart.homepage.popview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tuya.smart.homepage.popview.api.IPopView
import com.tuya.smart.homepage.popview.api.OnPopViewDismissListener
import com.tuya.smart.homepage.popview.api.OnPopViewShowListener
import java.lang.ref.WeakReference

internal open class ActivityPopupView(fragment: Fragment, private val name: String, private val canShow: Boolean) :
        IPopView {
    /**
     * fragment.activity is read once at construction, so a fragment that is not attached yet
     * leaves this reference empty for good.
     */
    val activity: WeakReference<FragmentActivity> = WeakReference(fragment.activity)
    val fragment: WeakReference<Fragment> = WeakReference(fragment)
    /**
     * Evaluated once on first access. It is null when the activity is gone, finishing or
     * destroyed, and that null is then kept.
     */
    val callback: SimpleActivityLifecycleCallback? by lazy {
        activity.get()?.let {
            if (it.isFinishing || it.isDestroyed) {
                null
            } else {
                SimpleActivityLifecycleCallback(name)
            }
        }
    }

    override fun isCanShow(): Boolean {
        return true
    }

    override fun show() {}

    /**
     * When callback is null the listener is dropped, and the queue never hears show or dismiss.
     */
    override fun setOnDismissListener(listener: OnPopViewDismissListener) {
        callback?.dismissListener = listener
    }

    override fun setOnShowListener(listener: OnPopViewShowListener) {
        callback?.showListener = listener
    }

    override fun dismiss(isCrowdOut: Boolean) {
    }

}
