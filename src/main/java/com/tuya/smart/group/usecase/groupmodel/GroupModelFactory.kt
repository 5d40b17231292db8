/*
 * Maps a GroupType to the IGroupModel implementation that handles that kind of group. Each
 * supported type gets its own model class, and every model is built from the same builder passed
 * in. No model is cached: each call constructs a new instance.
 */
package com.tuya.smart.group.usecase.groupmodel

import com.tuya.group_usecase_api.builder.GroupBuilder
import com.tuya.group_usecase_api.core.GroupType
import com.tuya.group_usecase_api.core.model.IGroupModel
import com.tuya.smart.group.usecase.groupmodel.model.BeaconModel
import com.tuya.smart.group.usecase.groupmodel.model.CommonModel
import com.tuya.smart.group.usecase.groupmodel.model.MeshModel
import com.tuya.smart.group.usecase.groupmodel.model.RemoteControlMeshModel
import com.tuya.smart.group.usecase.groupmodel.model.RemoteControlZigBeeModel
import com.tuya.smart.group.usecase.groupmodel.model.MiveRenModel
import com.tuya.smart.group.usecase.groupmodel.model.StandardMiveRenModel
import com.tuya.smart.group.usecase.groupmodel.model.StandardWifiModel

/**
 * Desc: Generate different implementation class object by GroupType
 */
object GroupModelFactory {

    /**
     * The when has no else branch, so it must cover every GroupType value to compile. Adding a new
     * type therefore forces a matching branch here.
     */
    fun generate(groupType: GroupType, builder: GroupBuilder): IGroupModel {
        return when (groupType) {
            GroupType.MESH -> MeshModel(builder)
            GroupType.COMMON -> CommonModel(builder)
            GroupType.STANDARD_WIFI -> StandardWifiModel(builder)
            GroupType.MIVEREN -> MiveRenModel(builder)
            GroupType.STANDARD_MIVEREN -> StandardMiveRenModel(builder)
            GroupType.BEACON -> BeaconModel(builder)
            GroupType.REMOTE_CONTROL_MESH -> RemoteControlMeshModel(builder)
            GroupType.REMOTE_CONTROL_ZIGBEE -> RemoteControlZigBeeModel(builder)
        }
    }
}
