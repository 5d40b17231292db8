package com.tuya.smart.messagepush.impl

/** The call states as the bracelet frame carries them (the platform's TelephonyManager numbers). */
enum class PhoneType(val value: Byte) {
    CALL_STATE_IDLE(0),
    CALL_STATE_RINGING(1),
    CALL_STATE_OFFHOOK(2)
}
