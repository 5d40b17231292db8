package com.tuya.smart.homepage.election

import androidx.fragment.app.Fragment
import com.tuya.smart.homepage.election.api.AbsElectionGatewayService
import com.tuya.smart.homepage.election.api.ElectionGatewayApi
import com.tuya.smart.homepage.election.api.VisibilityListener

/** The election gateway service (service table): one plug-in per home fragment; the icon's listeners. */
class ElectionGatewayService : AbsElectionGatewayService() {

    private val listeners = mutableListOf<VisibilityListener>()

    override fun obtain(fragment: Fragment): ElectionGatewayApi =
        ElectionGatewayPlugin(fragment.requireContext(), fragment)

    override fun registerElectionGatewayIconVisibilityListener(listener: VisibilityListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun unregisterElectionGatewayIconVisibilityListener(listener: VisibilityListener) {
        listeners.remove(listener)
    }

    override fun onElectionGatewayIconVisibilityChange(visibility: Int) {
        listeners.toList().forEach { it.onVisibilityChanged(visibility) }
    }
}
