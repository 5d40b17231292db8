package com.tuya.smart.widget.common.verifycodeview

import android.widget.EditText

/** A row of cells for a verification code (or a password, drawn as dots). */
interface IVerifyCodeView {

    fun clearInputContent()

    fun getEditText(): EditText?

    fun getEtNumber(): Int

    fun getInputContent(): String

    fun setEtNumber(etNumber: Int)

    fun setInputCompleteListener(inputCompleteListener: InputCompleteListener)

    fun setPwdMode(isPwdMode: Boolean)
}
