package com.tuya.smart.uibizcomponents.home.devicecard.api

import android.graphics.Typeface
import android.view.View
import android.view.ViewTreeObserver
import com.tuya.smart.uibizcomponents.home.devicecard.constants.TYHomeDeviceCardSensorStatusType

/**
 * The home page's device card: name, room, sensor status, switch and arrow of one device or group.
 * It widens itself to the style's minimum width before it is drawn.
 */
interface ITYHomeDeviceCard : ViewTreeObserver.OnPreDrawListener {
    var deviceName: CharSequence?
    var isGroup: Boolean
    var roomName: CharSequence?
    var isShowRoomName: Boolean
    var sensorStatusInfo: CharSequence?
    var sensorStatusType: TYHomeDeviceCardSensorStatusType
    var sensorStatusTypeface: Typeface?
    var isSwitchOn: Boolean
    var isBleOffline: Boolean
    var showSwitchButton: Boolean
    var showFunctionArrow: Boolean
    var placeholder: Int
    var deviceIconResId: Int
    var deviceIconUri: String?
    var onSwitchClickListener: View.OnClickListener?
    var onFunctionArrowClickListener: View.OnClickListener?

    /** Lets the drawing go on. */
    override fun onPreDraw(): Boolean = true
}
