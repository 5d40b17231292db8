package com.tuya.smart.widget.common.toolbar

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

import com.tuya.smart.widget.common.toolbar.bean.ToolbarBean

/**
 * A title bar with a title and icon or text actions on its left and right.
 */
interface ITYCommonToolbar {

    fun setTitle(title: String): ITYCommonToolbar

    fun setTitle(@StringRes title: Int): ITYCommonToolbar

    fun getLeftAction(index: Int): View?

    fun getRightAction(index: Int): View?

    fun getToolbar(): Toolbar?

    fun setToolbarBackgroundColor(@ColorInt color: Int): ITYCommonToolbar

    fun addRightAction(action: ToolbarBean): ITYCommonToolbar

    fun addLeftAction(action: ToolbarBean): ITYCommonToolbar

    fun addBackAction(listener: View.OnClickListener): ITYCommonToolbar

    fun hideTitleBarLine(): ITYCommonToolbar

    fun removeAllRightActions(): ITYCommonToolbar

    fun removeAllLeftActions(): ITYCommonToolbar
}
