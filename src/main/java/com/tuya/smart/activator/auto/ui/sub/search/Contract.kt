package com.tuya.smart.activator.auto.ui.sub.search

import android.graphics.Rect
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean

/** The search for a gateway's sub-devices: its screen and its presenter. */
interface Contract {
    interface View {
        /** A found sub-device, the place its bubble takes on the radar (null where none is left) and how many were found. */
        fun showScanResult(bean: DeviceScanConfigBean, rect: Rect?, count: Int)

        fun startScanAgain()

        fun showScanFailureMsg(msg: String)

        fun showScanError()
    }

    interface Presenter {
        fun startScanGWSubDevice(gatewayId: String)

        fun stopScanGWSubDevice()
    }
}
