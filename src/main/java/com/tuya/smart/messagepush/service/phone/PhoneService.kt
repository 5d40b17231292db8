/*
 * Listens for phone call-state changes and reports them to a result listener, sending the caller's
 * contact name or number. startService registers the listener with the system TelephonyManager,
 * and stopService unregisters it. callbackResult keeps a ringing flag across callbacks so that
 * only states belonging to an incoming call are reported. Reports are dropped while no result
 * listener is set.
 */
package com.tuya.smart.messagepush.service.phone

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.messagepush.impl.AppPackage
import com.tuya.smart.messagepush.listener.ResultListener
import com.tuya.smart.messagepush.service.IService
import com.tuya.smart.messagepush.utils.PhoneUtils

/**
 * 电话接听模块
 */
class PhoneService : IService {
    private var resultListener: ResultListener? = null
    /**
     * Set on RINGING and cleared after OFFHOOK or IDLE is reported. An OFFHOOK with no ring before
     * it, as in an outgoing call, is therefore never reported.
     */
    private var isRingIng = false
    private val phoneStateListener = object : PhoneStateListener() {

        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            super.onCallStateChanged(state, phoneNumber)
            callbackResult(state, phoneNumber)
        }
    }
    private var telephonyManager: TelephonyManager? = null

    private fun callbackResult(state: Int, phoneNumber: String?) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            isRingIng = true
        }
        L.i("MessagePush", "isRingIng： $isRingIng, permissionCheck: ${PhoneUtils.isPermissionCheckContract()} , phoneNumber: $phoneNumber")
        if (isRingIng) {
            val phoneContract = PhoneUtils.getPhoneName(phoneNumber)
            L.i("MessagePush", "phoneContract： $phoneContract")
            // The state goes out as its decimal string, so RINGING (1) becomes "1". A null name is
            // sent as an empty string.
            resultListener?.onResult(state.toString(), AppPackage.PHONE, phoneContract ?: "")
            // The flag is cleared only after the report, so the answer or hang-up state itself is
            // still delivered.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_IDLE) {
                isRingIng = false
            }
        }
    }

    override fun setResultListener(resultListener: ResultListener?) {
        this.resultListener = resultListener
    }

    override fun startService(context: Context) {
        try {
            // The safe cast gives null if the service is missing or of another type, and then
            // registration is skipped.
            telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            L.e("MessagePush", "PhoneService fail e: ${e.message}")
            e.printStackTrace()
        }
    }

    override fun stopService(context: Context) {
        // LISTEN_NONE unregisters the listener. If startService never obtained a manager, this
        // does nothing.
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

}
