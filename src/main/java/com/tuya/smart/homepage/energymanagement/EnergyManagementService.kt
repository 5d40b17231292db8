package com.tuya.smart.homepage.energymanagement

import androidx.fragment.app.Fragment
import com.tuya.smart.homepage.energy.management.api.AbsEnergyManagementService
import com.tuya.smart.homepage.energy.management.api.EnergyManagementApi
import com.tuya.smart.homepage.energy.management.api.VisibilityListener

/** The energy management service (service table): one plug-in per home fragment; the icon's listeners. */
class EnergyManagementService : AbsEnergyManagementService() {

    private val listeners = mutableListOf<VisibilityListener>()

    override fun obtain(fragment: Fragment): EnergyManagementApi =
        EnergyManagementPlugin(fragment.requireContext(), fragment)

    override fun registerEnergyManagementIconVisibilityListener(listener: VisibilityListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun unregisterEnergyManagementIconVisibilityListener(listener: VisibilityListener) {
        listeners.remove(listener)
    }

    override fun onEnergyManagementIconVisibilityChange(visibility: Int) {
        listeners.toList().forEach { it.onVisibilityChanged(visibility) }
    }
}
