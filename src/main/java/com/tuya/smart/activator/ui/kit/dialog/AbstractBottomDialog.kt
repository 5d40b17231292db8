/*
 * Base for full-width dialogs pinned to the bottom of the screen. The subclass supplies a layout
 * and binds its views, while the base inflates it, allows outside taps to cancel and clears the
 * window background.
 */
package com.tuya.smart.activator.ui.kit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class AbstractBottomDialog(context: Context) : Dialog(context) {

    /**
     * This runs inside the base constructor, so subclass fields are still unset when
     * getLayoutResId and initView are called.
     */
    init {
        initContent(context)
    }

    @LayoutRes
    abstract fun getLayoutResId(): Int

    fun initContent(context: Context) {
        val view = LayoutInflater.from(context).inflate(getLayoutResId(), null)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setGravity(Gravity.BOTTOM)
        initView(context)
    }

    abstract fun initView(context: Context)
}
