/*
 * Abstract MicroService contract for navigating to the scene log screen.
 */
package com.tuya.smart.scene.business.service

import android.content.Context
import com.tuya.smart.api.service.MicroService

abstract class SceneLogService: MicroService() {

    abstract fun goSceneLogActivity(context: Context)
}
