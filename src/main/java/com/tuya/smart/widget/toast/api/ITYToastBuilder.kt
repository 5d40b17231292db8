package com.tuya.smart.widget.toast.api

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.animation.Animation

/** Builds and shows a toast: text, an icon drawable or an image uri, duration and theme. */
interface ITYToastBuilder {

    fun duration(duration: Int): ITYToastBuilder

    fun content(content: String): ITYToastBuilder

    fun icon(drawable: Drawable): ITYToastBuilder

    fun icon(uri: Uri): ITYToastBuilder

    fun showAnimation(animation: Animation): ITYToastBuilder

    fun theme(themeId: String): ITYToastBuilder

    fun show(): ITYToast
}
