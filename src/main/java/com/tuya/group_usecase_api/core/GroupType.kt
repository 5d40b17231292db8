/*
 * Lists the kinds of group that GroupCoreManager.newGroupInstance can be asked to create, from
 * general and beacon groups to Mesh, Wi-Fi standard and remote-control pairing groups.
 */
package com.tuya.group_usecase_api.core

enum class GroupType {
    /**
     * 通用性分组
     *
     */
    COMMON,

    /**
     * 信标分组
     *
     */
    BEACON,

    /**
     * Mesh标准分组-创建
     *
     */
    MIVEREN,

    /**
     * Mesh 分组-创建
     *
     */
    MESH,

    /**
     * 使用Wifi灯发现设备，新增的标准分组-创建
     *
     */
    STANDARD_WIFI,

    /**
     * 使用mesh灯发现设备，新增的标准分组-创建
     *
     */
    STANDARD_MIVEREN,

    /**
     * zigbee遥控器配对分组
     */
    REMOTE_CONTROL_ZIGBEE,

    /**
     * 蓝牙遥控器配对分组
     */
    REMOTE_CONTROL_MESH,
}
