package com.tuya.smart.activator.result.api

import androidx.fragment.app.Fragment
import com.tuya.smart.activator.result.api.interfaces.IToolbarStateListener

/** The success page's body: its screen's top bar follows it, and its "complete" ends the pairing. */
abstract class TyBaseBindSuccessFragment : Fragment() {
    abstract fun clickComplete()

    abstract fun actionFinish()

    abstract fun setToolBarStateListener(listener: IToolbarStateListener)
}
