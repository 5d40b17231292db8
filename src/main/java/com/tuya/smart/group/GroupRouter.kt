package com.tuya.smart.group

/**
 * Routes are plain strings, so changing a value changes what every caller using that constant
 * opens.
 */
object GroupRouter {
    const val PRESENTER_MESH_GROUP = "presentMeshGroup"

    /**
     * 群组主页Activity路由
     */
    const val ACTIVITY_GROUP ="group"

    /**
     * 普通群组 添加页面Activity路由
     */
    const val ADD_GENERAL_GROUP="add_general_group"

    /**
     * 普通群组 编辑页面Activity路由
     */
    const val EDIT_GENERAL_GROUP="edit_general_group"

    /**
     * miveren 标准群组 添加页面Activity路由
     */
    const val SIG_MESH_STANDARD_GROUP_ADD="add_miveren_standard"

    /**
     * miveren 标准群组 编辑页面Activity路由
     */
    const val SIG_MESH_STANDARD_GROUP_EDIT="edit_miveren_standard"

    /**
     * wifi标准群组 添加页面Activity路由
     */
    const val ADD_WIFI_STANDARD_GROUP="add_wifi_standard_group"

    /**
     * wifi标准群组 编辑页面Activity路由
     */
    const val EDIT_WIFI_STANDARD_GROUP="edit_wifi_standard_group"


    /**
     * 增加Mesh 本地群组-路由
     */
    const val MESH_LOCAL_GROUP="meshLocalGroup"

    /**
     * 添加Mesh 远程群组-路由
     */
    const val MESH_GROUP_ADD = "meshGroupAdd"

    /**
     * 编辑Mesh 远程群组-路由
     */
    const val MESH_GROUP_EDIT = "meshGroupEdit"


    /**
     * Extra key rather than an Activity route.
     */
    const val EXTRA_ZIGBEE_GROUP = "zigbee_pair"
}
