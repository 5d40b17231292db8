/*
 * Abstract MicroService contract for opening device selection, with conditionType defaulting to 0
 * when callers omit it.
 */
package com.tuya.smart.scene.business.service

import android.content.Context
import com.tuya.smart.api.service.MicroService

abstract class SceneDeviceService: MicroService() {

    abstract fun launchDeviceChooseActivity(context: Context, conditionType: Int = 0)
}
