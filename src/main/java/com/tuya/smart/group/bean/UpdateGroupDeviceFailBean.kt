package com.tuya.smart.group.bean

/**
 * A device that could not be added to or taken out of a group (failType), as the failure list
 * shows it.
 */
class UpdateGroupDeviceFailBean {
    var failType: Int = 0
    var devName: String? = null
    var belongRoomName: String? = null
    var belongHomeName: String? = null
    var iconUrl: String? = null
}
