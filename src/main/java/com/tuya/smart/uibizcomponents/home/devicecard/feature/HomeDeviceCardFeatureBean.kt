package com.tuya.smart.uibizcomponents.home.devicecard.feature

import com.tuya.smart.uibizcomponents.bean.FeatureBaseBean

/** The device card's feature settings: the switch's colours, the offline Bluetooth icon's colour, the minimum widths (dp). */
class HomeDeviceCardFeatureBean : FeatureBaseBean() {
    var switchOpenColor: String? = null
    var switchCloseColor: String? = null
    var bleOfflineColor: String? = null
    var minWidth: Int? = null
    var padMinWidth: Int? = null
}
