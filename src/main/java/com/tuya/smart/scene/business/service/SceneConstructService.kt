/*
 * Abstract MicroService contract for opening the construct guide screen from a Context.
 */
package com.tuya.smart.scene.business.service

import android.content.Context
import com.tuya.smart.api.service.MicroService

abstract class SceneConstructService: MicroService() {

    abstract fun launchConstructGuideActivity(context: Context)
}
