/*
 * Fragment lifecycle listener that matches fragments by class name. Creating a match reports show,
 * and destroying its view reports dismiss.
 */
package com.tuya.smart.homepage.popview

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.tuya.smart.homepage.popview.api.OnPopViewDismissListener
import com.tuya.smart.homepage.popview.api.OnPopViewShowListener

internal class SimpleFragmentLifecycleCallback(private val name: String) :
        FragmentManager.FragmentLifecycleCallbacks() {
    var dismissListener: OnPopViewDismissListener? = null
    var showListener: OnPopViewShowListener? = null

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f.javaClass.name == name) {
            showListener?.onShow()
        }
    }

    /**
     * It never unregisters itself, so each view destruction of a matching fragment reports dismiss
     * again.
     */
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        if (f.javaClass.name == name) {
            dismissListener?.onDismiss(false)
        }
    }

}
