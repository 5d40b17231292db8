/*
 * Abstract MicroService contract that supplies the scene home and dashboard fragments, plus a call
 * that refreshes the dashboard.
 */
package com.tuya.smart.scene.business.service

import androidx.fragment.app.Fragment
import com.tuya.smart.api.service.MicroService

abstract class SceneHomeService: MicroService() {

    abstract fun providerSceneHomeFragment(): Fragment

    abstract fun providerSceneDashboardFragment(): Fragment

    abstract fun refreshSceneDashboard()
}
