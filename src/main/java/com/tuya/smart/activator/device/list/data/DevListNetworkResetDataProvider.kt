/*
 * Picks the guide-video URL for a third-level category by matching its first link mode against the
 * ConfigModeEnum types and reading the corresponding URL field from the category's display config.
 * Every miss falls back to an empty string rather than null.
 */
package com.tuya.smart.activator.device.list.data

import com.tuya.smart.activator.device.list.constant.ConfigModeEnum
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.DeviceTypeConfigBean

class DevListNetworkResetDataProvider : DevListResetDataProvider {

    override fun getVideoUrl(model: CategoryLevelThirdBean): String {
        // The first link mode decides which guide video is shown
        val configType = model.linkModeTypes.get(0)?.toInt()
        // Without a display config there is no URL field to read, so the mode is not checked at
        // all.
        val deviceTypeConfig = model.display ?: return EMPTY_STRING
        when (configType) {
            ConfigModeEnum.EZ.type -> return deviceTypeConfig.ezVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.AP.type -> return deviceTypeConfig.apVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.ZIGSUB.type -> return deviceTypeConfig.zigsubVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.QC.type -> return deviceTypeConfig.qcVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.NB.type -> return deviceTypeConfig.nbVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.GPRS.type -> return deviceTypeConfig.gprsVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.BT.type -> return deviceTypeConfig.btVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.WN.type -> return deviceTypeConfig.wcVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.SUB433.type -> return deviceTypeConfig.sub433VideoUrl ?: EMPTY_STRING
            ConfigModeEnum.QRCODE.type -> return deviceTypeConfig.qrVideoUrl ?: EMPTY_STRING
            ConfigModeEnum.QC_NO_WIFI.type -> return deviceTypeConfig.qccellularVideoUrl
                ?: EMPTY_STRING
        }
        // Reached when the mode is null or matches none of the branches above, so an unlisted mode
        // also yields "".
        return EMPTY_STRING
    }

    companion object {
        const val EMPTY_STRING = ""
    }
}
