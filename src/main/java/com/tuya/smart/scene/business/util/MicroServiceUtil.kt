/*
 * Gives the scene module one place to reach its six scene services, each found by interface name
 * in the service manager. Each lookup is wrapped in lazy, so it runs on first access to its
 * property. The result is then kept for later reads, including null when no implementation is
 * registered.
 */
package com.tuya.smart.scene.business.util

import com.tuya.smart.api.MicroContext
import com.tuya.smart.scene.business.service.SceneConditionService
import com.tuya.smart.scene.business.service.SceneConstructService
import com.tuya.smart.scene.business.service.SceneDeviceService
import com.tuya.smart.scene.business.service.SceneHomeService
import com.tuya.smart.scene.business.service.SceneLogService
import com.tuya.smart.scene.business.service.SceneRecommendService

object MicroServiceUtil {

    private val homeServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<SceneHomeService>(SceneHomeService::class.java.name)
    }

    private val recommendServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<SceneRecommendService>(SceneRecommendService::class.java.name)
    }

    private val logServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<SceneLogService>(SceneLogService::class.java.name)
    }

    private val constructServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<SceneConstructService>(SceneConstructService::class.java.name)
    }

    private val conditionServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<SceneConditionService>(SceneConditionService::class.java.name)
    }

    private val deviceServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<SceneDeviceService>(SceneDeviceService::class.java.name)
    }

    /**
     * Nullable, so callers use safe calls; for example,
     * MicroServiceUtil.homeService?.refreshSceneDashboard() does nothing when no home service
     * exists.
     */
    val homeService: SceneHomeService?
            by homeServiceDelegate

    val recommendService: SceneRecommendService?
            by recommendServiceDelegate

    val logService: SceneLogService?
            by logServiceDelegate

    val constructService: SceneConstructService?
            by constructServiceDelegate

    val conditionService: SceneConditionService?
            by conditionServiceDelegate

    /**
     * Each lookup is independent, so a missing device service leaves the other five unaffected.
     */
    val deviceService: SceneDeviceService?
            by deviceServiceDelegate
}
