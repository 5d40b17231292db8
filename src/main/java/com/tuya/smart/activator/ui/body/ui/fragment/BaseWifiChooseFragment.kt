package com.tuya.smart.activator.ui.body.ui.fragment

import android.content.Intent
import androidx.fragment.app.Fragment

/** The Wi-Fi choice's page: its screen hands on a new start (a retry) and its return to the front. */
abstract class BaseWifiChooseFragment : Fragment() {

    open fun onNewIntent(intent: Intent) {
    }

    open fun onRestart() {
    }
}
