/*
 * Declares setters for a text field with a character count, covering the hint, background colour,
 * count number, text-change listener and focus listener.
 */
package com.tuya.smart.widget.common.edittextwithwordcount

import android.text.TextWatcher
import android.view.View

interface ITYCommonEditTextWithWordCount {
    fun setEditTextHint(hint: String?)
    fun addEditTextChangedListener(textWatcher: TextWatcher)
    fun setEditTextBgColor(bgColor: Int)
    fun setEditTextCountNum(countNum: Int)
    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)
}
