/*
 * Fetches the remote config when run is called and writes its IPC switch, threshold and guide
 * fields to local storage and global preferences. It then asks the custom panel service, if
 * present, to reload. Finally it removes itself from the container's auto-start list. A failure or
 * a null result changes nothing, so the block stays in auto-start. The lazily built business
 * request is destroyed with the lifecycle unless it is already canceled.
 */
package com.tuya.smart.homepage.common.block.common

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.android.base.database.StorageHelper
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.BaseLogicBlock
import com.tuya.smart.homepage.bean.ConfigBean
import com.tuya.smart.homepage.business.ConfigBusiness
import com.tuya.smart.homepage.common.LogicContainer
import com.tuya.smart.panel.custom.service.api.AbsCustomPanelService
import com.syteno.stencil.utils.PreferencesGlobalUtil

class ConfigBlock(
    private val container: LogicContainer,
    lifecycleOwner: LifecycleOwner
) : BaseLogicBlock(lifecycleOwner, "config") {

    /**
     * Built on first use, which may be the isCanceled check in onDestroy if run was never called.
     */
    private val business by lazy {
        ConfigBusiness()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        if (business.isCanceled.not()) {
            business.onDestroy()
        }
    }

    override fun run(parms: Bundle?) {
        business.getConfig(object : Business.ResultListener<ConfigBean> {
            override fun onSuccess(businessResponse: BusinessResponse?, result: ConfigBean?, businessName: String?) {
                if (result == null) {
                    return
                }

                StorageHelper.setBooleanValue("ipc_switch", result.isIpcSwitch)
                StorageHelper.setIntValue("ipc_threshold", result.ipcThreshold)
                StorageHelper.setStringValue("auth_guide_category", result.authGuideCategory)
                StorageHelper.setStringValue("auth_guide_url", result.authGuideUrl)
                PreferencesGlobalUtil.set("group_guide_url", result.deviceGroupGuideUrl)

                PreferencesGlobalUtil.set("panel_common_config", result.panelCommonConfig)

                val customPanelService: AbsCustomPanelService? = MicroContext.findServiceByInterface(AbsCustomPanelService::class.java.name)
                customPanelService?.reloadConfig()

                // Reached only after a successful, non-null fetch, so a failed fetch leaves
                // "config" in the auto-start list.
                container.removeFromAutoStart("config")
            }

            // Failures are ignored, and nothing is stored or removed.
            override fun onFailure(businessResponse: BusinessResponse?, result: ConfigBean?, businessName: String?) {
            }
        })
    }
}
