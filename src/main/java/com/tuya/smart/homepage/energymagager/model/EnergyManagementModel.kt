package com.tuya.smart.homepage.energymagager.model

import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementPanelInfoResultListener
import com.tuya.smart.homepage.energy.management.api.business.EnergyManagementResultListener
import com.tuya.smart.homepage.energymagager.business.EnergyManagementBusiness

/** The energy management presenter's model: the cloud requests of [EnergyManagementBusiness]. */
class EnergyManagementModel {

    private val business = EnergyManagementBusiness()

    fun checkEnergyManagementEntrance(homeId: Long, listener: EnergyManagementResultListener) {
        business.checkEnergyManagementEntrance(homeId, listener)
    }

    fun getEnergyManagementEntranceInfo(
        homeId: Long,
        productId: String,
        zigbeeGroup: Boolean,
        listener: EnergyManagementPanelInfoResultListener
    ) {
        business.getEnergyManagementEntranceInfo(homeId, productId, zigbeeGroup, listener)
    }
}
