/*
 * Forwards analytics events to a StatService looked up by interface name. If no StatService is
 * registered, both methods send nothing and return null.
 */
package com.tuya.smart.scene.business.util

import com.tuya.smart.api.MicroContext
import com.tuya.smart.statapi.StatService

object AnalysisUtil {

    /**
     * Lazy, so the lookup runs once on first access; a null result is cached too, so a service
     * registered later is never picked up.
     */
    private val analysisServiceDelegate = lazy {
        MicroContext.getServiceManager().findServiceByInterface<StatService>(StatService::class.java.name)
    }

    const val ANALYSIS_ACTION_EXECUTE_RESULT = "ty_in4sf3ep1warq1vxrl8wzrtbgdwmpx75"

    const val ANALYSIS_EXECUTE_RESULT = "ty_or0qc4wfs517y8n8d1du2yn56k79lafj"

    const val ANALYSIS_EXECUTE_STATUS = "ty_4smya38jh8q3wqu0rob94o43i1rror3z"

    private val analysisService: StatService?
            by analysisServiceDelegate

    fun eventMap(eventId: String, map: Map<String, String>) =
        analysisService?.event(eventId, map)

    fun eventObjectMap(eventId: String, map: Map<String, Any>) =
        analysisService?.eventObjectMap(eventId, map)
}
