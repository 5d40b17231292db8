/*
 * Provides one shared entry point for creating group models by passing the group type and builder
 * to a GroupCoreService found through MicroServiceManager.
 */
package com.tuya.group_usecase_api.core

import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.model.IGroupModel
import com.tuya.smart.api.service.MicroServiceManager

object GroupCoreManager : IGroupCore {
    /**
     * Looked up once on first use and then reused.
     */
    private val groupCoreService by lazy {
        MicroServiceManager.getInstance().findServiceByInterface<GroupCoreService>(
            GroupCoreService::class.java.name
        )
    }

    override fun newGroupInstance(groupType: GroupType, builder: GroupBuilder): IGroupModel? {
        // Returns null when no service was found.
        return groupCoreService?.newGroupInstance(groupType, builder)
    }
}
