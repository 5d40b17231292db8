package com.tuya.smart.widget.common.materialclearedittext

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ColorInt
import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner
import com.tuya.smart.widget.TYEditText

/**
 * The clear edit text with a floating label: as IClearEditText, and its content is null while it
 * has no field.
 */
interface IMaterialClearEditText : ITYCommonRoundCorner {
    fun getEditText(): TYEditText?

    fun setClearIcon(etDeleteIcon: Drawable?)

    fun setEditTextBackgroundColor(@ColorInt etBgColor: Int)

    fun setEditTextStr(str: String)

    fun getEditTextContent(): String?

    fun setEditHint(etHint: String?)

    fun setEditTextSize(textSize: Float)

    fun setContentViewPadding(left: Int, top: Int, right: Int, bottom: Int)

    fun setShowClearButton(show: Boolean)

    fun setEditClearImgTintColor(@ColorInt imgTintColor: Int)

    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)

    fun addEditTextChangedListener(textWatcher: TextWatcher)

    fun setClearClickListener(listener: View.OnClickListener)

    fun setSigleOmit(isSingleOmit: Boolean)

    fun clearEditTextFocus()
}
