/*
 * Abstract MicroService contract whose implementation opens the geofencing, lock member and
 * weather list screens from a given Context.
 */
package com.tuya.smart.scene.business.service

import android.content.Context
import com.tuya.smart.api.service.MicroService

abstract class SceneConditionService: MicroService() {

    abstract fun launchGeofencingModeActivity(context: Context)

    abstract fun launchLockMemberActivity(context: Context)

    abstract fun launchWeatherListActivity(context: Context)

}
