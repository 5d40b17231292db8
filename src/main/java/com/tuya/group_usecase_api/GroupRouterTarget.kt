/*
 * Collects the route name strings used to open group screens, covering Mesh, Wi-Fi standard,
 * general and SIG Mesh standard groups plus the group list.
 */
package com.tuya.group_usecase_api

object GroupRouterTarget {
    /**
     * group部分路由
     */
    //创建Mesh分组
    const val MESH_GROUP_ADD = "meshGroupAdd"

    //编辑Mesh分组
    const val MESH_GROUP_EDIT = "meshGroupEdit"

    //Mesh分组列表
    const val MESH_LOCAL_GROUP = "meshLocalGroup"

    const val EXTRA_ZIGBEE_GROUP = "zigbee_pair"

    const val PRESENT_MESH_GROUP = "presentMeshGroup"

    /**
     * Add and edit routes are separate strings, so the action is chosen by the route name alone.
     */
    const val ADD_WIFI_STANDARD_GROUP = "add_wifi_standard_group"

    const val EDIT_WIFI_STANDARD_GROUP = "edit_wifi_standard_group"

    //添加通用分组
    const val ADD_GENERAL_GROUP = "add_general_group"

    //编辑通用分组
    const val EDIT_GENERAL_GROUP = "edit_general_group"

    //添加sig mesh标准分组
    const val SIG_MESH_STANDARD_GROUP_ADD = "add_miveren_standard"

    //编辑sig mesh标准分组
    const val SIG_MESH_STANDARD_GROUP_EDIT = "edit_miveren_standard"

    /**
     * group list activity
     */
    const val ACTIVITY_GROUP = "group"
}
