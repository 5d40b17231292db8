package com.tuya.smart.activator.auto.ui.searchv2.blewifi

import androidx.fragment.app.Fragment
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean

/** The pairing page of one found Bluetooth + Wi-Fi device, as SearchBleWifiConfigPresenter drives it. */
interface Contract {
    interface View {
        /** Shows the run's step page. */
        fun replaceFragment(fragment: Fragment)

        /** The run's end: the device, or its error. */
        fun onConfigResult(success: Boolean, devId: String?, name: String?, uuid: String?, errorBean: TyDeviceActiveLimitBean? = null)

        fun finishPage()
    }
}
