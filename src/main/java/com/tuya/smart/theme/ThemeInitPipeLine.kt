package com.tuya.smart.theme

import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.start.AbstractPipeLineRunnable
import com.tuya.smart.uibizcomponents.ComponentConfigLoader

/**
 * Loads the app's theme (TyThemeInitializer.init) and the business components' styles
 * (ComponentConfigLoader.init) at application start; listed in the pipeline table under
 * PIPELINE_APPLICATION_START.
 */
class ThemeInitPipeLine : AbstractPipeLineRunnable() {
    override fun run() {
        TyThemeInitializer.init(MicroContext.getApplication())
        ComponentConfigLoader.init(MicroContext.getApplication())
    }
}
