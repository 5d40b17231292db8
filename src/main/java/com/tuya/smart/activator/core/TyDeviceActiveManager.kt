/*
 * Picks one activation use case for the mode set on the builder and forwards start and stop calls
 * to it. startActive replaces the held use case with a new instance chosen by builder.activeModel
 * and then calls start(builder) on it. stopActive calls stop on whichever use case the latest
 * startActive created. A null or unmapped mode leaves no use case, so starting does nothing and a
 * later stopActive does nothing either.
 */
package com.tuya.smart.activator.core

import com.tuya.smart.activator.core.api.ITyActiveManager
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum
import com.tuya.smart.activator.core.usecase.ApDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.BleCat1DeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.EzDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.EzNoBindDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.FreePassDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.GatewayRouterDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.GprsDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.LightningDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.MeshGwDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.MeshSubDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.MultBleModeActivateUseCase
import com.tuya.smart.activator.core.usecase.MultModeActivateUseCase
import com.tuya.smart.activator.core.usecase.NbDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.QRCodeSingleBleDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.QcDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.QcNoWifiDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.QrDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.MiveRenSubDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.SingleBleDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.SubDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.WnDeviceActiveUseCase
import com.tuya.smart.activator.core.usecase.ZigbeeSubMultModeActivateUseCase
import com.tuya.smart.activator.core.usecase.contract.IDeviceActiveUseCase

/**
 * description:激活总控制器
 */
class TyDeviceActiveManager : ITyActiveManager {

    /**
     * Holds the use case from the latest startActive. It is null before any start, and also after
     * a start whose mode was null or unlisted.
     */
    private var mDeviceActiveUseCase: IDeviceActiveUseCase? = null

    override fun startActive(builder: TyDeviceActiveBuilder) {
        // Every call builds a fresh instance, so no state carries over between activations. The
        // else branch turns enum values not listed here into null.
        mDeviceActiveUseCase = when (builder.activeModel) {
            // A missing mode clears the held reference instead of keeping the previous use case.
            null -> null
            TyDeviceActiveModeEnum.EZ -> EzDeviceActiveUseCase()
            TyDeviceActiveModeEnum.AP -> ApDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QC -> QcDeviceActiveUseCase()
            TyDeviceActiveModeEnum.WN -> WnDeviceActiveUseCase()
            TyDeviceActiveModeEnum.SUB -> SubDeviceActiveUseCase()
            TyDeviceActiveModeEnum.NB -> NbDeviceActiveUseCase()
            TyDeviceActiveModeEnum.GPRS -> GprsDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QR -> QrDeviceActiveUseCase()
            TyDeviceActiveModeEnum.SINGLE_BLE -> SingleBleDeviceActiveUseCase()
            // BLE_WIFI uses MultModeActivateUseCase, while MULT_BLE and BLE_WIFI_BLE_FIRST below
            // share MultBleModeActivateUseCase.
            TyDeviceActiveModeEnum.BLE_WIFI -> MultModeActivateUseCase()
            TyDeviceActiveModeEnum.MESH_GW -> MeshGwDeviceActiveUseCase()
            TyDeviceActiveModeEnum.MESH_SUB -> MeshSubDeviceActiveUseCase()
            TyDeviceActiveModeEnum.MIVEREN_SUB -> MiveRenSubDeviceActiveUseCase()
            TyDeviceActiveModeEnum.LIGHTNING -> LightningDeviceActiveUseCase()
            TyDeviceActiveModeEnum.FREE_PASS -> FreePassDeviceActiveUseCase()
            TyDeviceActiveModeEnum.GW_ROUTER -> GatewayRouterDeviceActiveUseCase()
            TyDeviceActiveModeEnum.EZ_NO_BIND -> EzNoBindDeviceActiveUseCase()
            TyDeviceActiveModeEnum.QC_NO_WIFI -> QcNoWifiDeviceActiveUseCase()
            TyDeviceActiveModeEnum.MULT_BLE, TyDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST -> MultBleModeActivateUseCase()
            TyDeviceActiveModeEnum.ZIGBEE_SUB -> ZigbeeSubMultModeActivateUseCase()
            TyDeviceActiveModeEnum.BLE_CAT1 -> BleCat1DeviceActiveUseCase()
            TyDeviceActiveModeEnum.BT_QRCODE -> QRCodeSingleBleDeviceActiveUseCase()
            else -> null
        }
        // The whole builder is handed to the use case, which reads its own parameters from it.
        // Nothing starts when the mode mapped to null.
        mDeviceActiveUseCase?.start(builder)
    }

    override fun stopActive() {
        // Stops only the use case created by the most recent startActive; with none held this is a
        // no-op.
        mDeviceActiveUseCase?.stop()
    }
}
