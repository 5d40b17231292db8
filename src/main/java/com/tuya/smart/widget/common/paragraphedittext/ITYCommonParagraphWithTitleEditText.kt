package com.tuya.smart.widget.common.paragraphedittext

import android.text.TextWatcher
import android.view.View

/**
 * A titled paragraph edit text: a row of text boxes, each holding a part of the text.
 */
interface ITYCommonParagraphWithTitleEditText {
    fun addEditTextChangedListener(textWatcher: TextWatcher)

    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)

    fun setPetTextColor(textColor: Int)

    fun setPetTextboxMaxNum(textboxMaxNum: Int)

    fun setPetTextboxMaxTextNum(textboxMaxTextNum: Int)

    fun setPetTextboxSpacing(textboxSpacing: Float)

    fun setPetTextboxWidth(textboxWidth: Float)

    fun setTitleText(title: String)

    fun setTitleTextColor(textColor: Int)
}
