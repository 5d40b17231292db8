package com.tuya.smart.homepage.security

import androidx.fragment.app.Fragment
import com.tuya.smart.homepage.security.api.AbsSecurityService
import com.tuya.smart.homepage.security.api.SecurityApi
import com.tuya.smart.homepage.security.api.VisibilityListener

/** The home page's security service (service table): one plug-in per fragment; the icon's listeners. */
class SecurityService : AbsSecurityService() {

    private val listeners = mutableListOf<VisibilityListener>()

    override fun obtain(fragment: Fragment): SecurityApi = SecurityPlugin(fragment.requireContext(), fragment)

    override fun registerSecurityIconVisibilityListener(listener: VisibilityListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun unregisterSecurityIconVisibilityListener(listener: VisibilityListener) {
        listeners.remove(listener)
    }

    override fun onSecurityIconVisibilityChange(visibility: Int) {
        listeners.toList().forEach { it.onVisibilityChanged(visibility) }
    }
}
