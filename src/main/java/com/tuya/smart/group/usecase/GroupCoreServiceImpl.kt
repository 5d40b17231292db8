package com.tuya.smart.group.usecase

import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.GroupCoreService
import com.tuya.group_usecase_api.core.GroupType
import com.tuya.group_usecase_api.core.model.IGroupModel
import com.tuya.smart.group.usecase.groupmodel.GroupModelFactory
import com.tuya.smart.group.usecase.groupmodel.model.proxy.GroupModelProxy

/**
 * The group bundle's [GroupCoreService]: the model of the group type, behind the proxy that works
 * out which devices a save adds and removes.
 */
class GroupCoreServiceImpl : GroupCoreService() {

    override fun newGroupInstance(groupType: GroupType, builder: GroupBuilder): IGroupModel? {
        return GroupModelProxy(GroupModelFactory.generate(groupType, builder), groupType, builder)
    }
}
