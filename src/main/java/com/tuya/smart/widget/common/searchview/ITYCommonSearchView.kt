/*
 * Describes a search box built around TYCommonClearEditText: reading its input, sizing and styling
 * it, and registering focus, text-change, search and cancel listeners. Search clicks are passed to
 * the nested SearchClickCallBack, which receives the input text.
 */
package com.tuya.smart.widget.common.searchview

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.Dimension
import com.tuya.smart.widget.common.clearedittext.TYCommonClearEditText

interface ITYCommonSearchView {

    fun getInputText(): String

    fun setSearchHeight(@Dimension svHeight: Int)

    fun setEditTextFocusChangeListener(listener: View.OnFocusChangeListener)

    fun setSearchClickListener(searchListener: SearchClickCallBack)

    fun setCancelClickListener(listener: View.OnClickListener)

    fun setSearchIcon(searchIcon: Drawable?)

    fun setSearchViewBackground(bg: Drawable?)

    fun setSearchEditBackgroud(bgColor: Int)

    fun setSearchPaddingTop(paddingTop: Int)

    fun setSearchPaddingBottom(paddingBottom: Int)

    /**
     * The return type is nullable, so callers must handle a null result.
     */
    fun getCommonClearEditText(): TYCommonClearEditText?

    fun addEditTextChangedListener(textWatcher: TextWatcher)

    /** Told the input text when the search icon is clicked. */
    interface SearchClickCallBack {
        fun onClickCallBack(text: String)
    }
}
