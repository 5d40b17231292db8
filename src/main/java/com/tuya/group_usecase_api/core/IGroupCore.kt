package com.tuya.group_usecase_api.core

import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.model.IGroupModel

/** Makes the group model of a group type around a builder. */
interface IGroupCore {

    fun newGroupInstance(groupType: GroupType, builder: GroupBuilder): IGroupModel?
}
