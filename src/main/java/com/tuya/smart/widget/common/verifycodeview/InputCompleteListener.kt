package com.tuya.smart.widget.common.verifycodeview

/** Told when a verification code view is filled in, and when a digit is deleted. */
interface InputCompleteListener {

    fun inputComplete()

    fun deleteContent()
}
