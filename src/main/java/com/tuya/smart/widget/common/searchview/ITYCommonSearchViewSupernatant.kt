/*
 * Declares a smaller search box contract that repeats part of ITYCommonSearchView but has no
 * focus, cancel or padding methods. It reuses that interface's SearchClickCallBack for search
 * clicks instead of declaring its own.
 */
package com.tuya.smart.widget.common.searchview

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import androidx.annotation.Dimension
import com.tuya.smart.widget.common.clearedittext.TYCommonClearEditText

interface ITYCommonSearchViewSupernatant {

    fun getInputText(): String

    fun setSearchHeight(@Dimension svHeight: Int)
    fun setSearchClickListener(searchListener: ITYCommonSearchView.SearchClickCallBack)
    fun setSearchIcon(searchIcon: Drawable?)
    fun setSearchViewBackground(bg: Drawable?)
    fun getCommonClearEditText(): TYCommonClearEditText?
    fun addEditTextChangedListener(textWatcher: TextWatcher)

}
