package com.tuya.smart.theme

import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.start.AbstractPipeLineRunnable

/**
 * Loads the app's theme (TyThemeInitializer.init) at application start; listed in the pipeline
 * table under PIPELINE_APPLICATION_START.
 */
class ThemeInitPipeLine : AbstractPipeLineRunnable() {
    override fun run() {
        TyThemeInitializer.init(MicroContext.getApplication())
    }
}
