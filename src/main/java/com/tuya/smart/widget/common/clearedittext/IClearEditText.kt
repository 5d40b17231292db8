/*
 * Declares the contract of a rounded-corner input field with a clear button: access to the inner
 * TYEditText, styling of field, hint and clear icon, setting and reading the text, and hooks for
 * focus, text-change and clear-click listeners.
 */
package com.tuya.smart.widget.common.clearedittext

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ColorInt
import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner
import com.tuya.smart.widget.TYEditText

interface IClearEditText : ITYCommonRoundCorner {

    /**
     * Gives callers direct access to the inner edit text for anything the other methods do not
     * cover.
     */
    fun getEditText() : TYEditText?

    /**
     * 输入框 clear icon
     */
    fun setClearIcon(etDeleteIcon: Drawable?)

    /**
     * 设置输入框背景色
     */
    fun setEditTextBackgroundColor(bgColor: Int)

    /**
     * 设置输入框文字
     */
    fun setEditTextStr(str: String)

    /**
     * 获取去掉首尾空白的输入框文字
     */
    fun getEditTextContent(): String

    /**
     * 输入框hint
     */
    fun setEditHint(hintText: String?)

    /**
     * 输入框文字大小
     */
    fun setEditTextSize(textSize: Float)

    /**
     * 输入框边距
     */
    fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * 回删按钮是否显示
     */
    fun setShowClearButton(show: Boolean)

    /**
     * clear icon 颜色
     */
    fun setEditClearImgTintColor(@ColorInt imgTintColor: Int)

    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)

    /**
     * In the implementation shown, each call replaces the earlier watcher instead of adding
     * another one.
     */
    fun addEditTextChangedListener(textWatcher: TextWatcher)

    fun setClearClickListener(listener: View.OnClickListener)

    /**
     * In the implementation shown, this only takes effect when set before the view initialises its
     * edit text.
     */
    fun setSigleOmit(isSingleOmit: Boolean)

    fun clearEditTextFocus()


}
