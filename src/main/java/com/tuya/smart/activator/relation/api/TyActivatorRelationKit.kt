/*
 * Looks up the TyActivatorRelationService implementation once through MicroServiceManager when the
 * object is first used, then gives that same instance to every getRelation caller.
 */
package com.tuya.smart.activator.relation.api

import com.tuya.smart.api.service.MicroServiceManager

/**
 * 对外提供 TyActivatorRelationService
 */
object TyActivatorRelationKit {
    private val tyActivatorRelation: TyActivatorRelationService

    init {
        tyActivatorRelation = MicroServiceManager.getInstance().findServiceByInterface(TyActivatorRelationService::class.java.name) as TyActivatorRelationService
    }

    fun getRelation(): TyActivatorRelationService {
        return tyActivatorRelation
    }
}
