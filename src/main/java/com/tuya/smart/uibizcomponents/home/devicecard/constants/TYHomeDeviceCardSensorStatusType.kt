package com.tuya.smart.uibizcomponents.home.devicecard.constants

/** How a device card shows its sensor status: ALERT in the theme's M2, WARNING and OFFLINE in amber, NORMAL in N3. */
enum class TYHomeDeviceCardSensorStatusType {
    NORMAL, ALERT, WARNING, OFFLINE
}
