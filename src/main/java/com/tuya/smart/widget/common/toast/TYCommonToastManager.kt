/*
 * Produces toast builders whose icon matches a chosen style. style resolves the enum's drawable
 * and hands it to a fresh TYToastManager builder, which the caller then finishes.
 */
package com.tuya.smart.widget.common.toast

import android.content.Context

import androidx.core.content.ContextCompat

import com.tuya.smart.widget.common.toast.api.ITYCommonToastBuilder
import com.tuya.smart.widget.common.toast.api.TYCommonToastStyleEnum
import com.tuya.smart.widget.toast.TYToastManager
import com.tuya.smart.widget.toast.api.ITYToastBuilder

class TYCommonToastManager private constructor(val context: Context) :
    ITYCommonToastBuilder {

    override fun style(style: TYCommonToastStyleEnum): ITYToastBuilder {
        val drawable = ContextCompat.getDrawable(context, style.drawabelRes)
        // When getDrawable returns null, the icon call is skipped and the builder has no icon.
        return TYToastManager.newBuilder(context).apply { drawable?.apply { icon(this) } }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): ITYCommonToastBuilder {
            return TYCommonToastManager(context.applicationContext)
        }
    }
}
