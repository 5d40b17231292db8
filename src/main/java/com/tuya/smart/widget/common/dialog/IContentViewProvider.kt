package com.tuya.smart.widget.common.dialog

import android.content.Context
import android.view.View

/**
 * Makes the body of a TYCommonDialog.
 */
interface IContentViewProvider {

    fun getContentView(context: Context): View
}
