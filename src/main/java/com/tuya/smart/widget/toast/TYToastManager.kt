/*
 * A fluent toast builder. newBuilder creates an instance with a fresh config, and each setter
 * writes one config field and returns this for chaining. show() hands the config to a new TYToast,
 * shows it and returns it so the caller can cancel it.
 */
package com.tuya.smart.widget.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.animation.Animation

import com.tuya.smart.widget.toast.api.ITYToast
import com.tuya.smart.widget.toast.api.ITYToastBuilder

import kotlin.jvm.JvmStatic

class TYToastManager private constructor(val context: Context) : ITYToastBuilder {

    /**
     * Assigned only inside newBuilder, which is the only way to get an instance because the
     * constructor is private. TYToast keeps this same object rather than a copy.
     */
    private lateinit var mBuilder: TYToastBuildConfig

    override fun duration(duration: Int): ITYToastBuilder {
        mBuilder.duration = duration
        return this
    }

    override fun content(content: String): ITYToastBuilder {
        mBuilder.content = content
        return this
    }

    override fun icon(drawable: Drawable): ITYToastBuilder {
        mBuilder.iconDraw = drawable
        return this
    }

    override fun icon(uri: Uri): ITYToastBuilder {
        mBuilder.iconUri = uri
        return this
    }

    override fun showAnimation(animation: Animation): ITYToastBuilder {
        mBuilder.iconAnimation = animation
        return this
    }

    override fun theme(themeId: String): ITYToastBuilder {
        mBuilder.themeId = themeId
        return this
    }

    override fun show(): ITYToast {
        val toast = TYToast(context, mBuilder)
        toast.show()
        return toast
    }

    companion object{
        private const val TAG = "TYToastManager"

        @JvmStatic
        fun newBuilder(context: Context): ITYToastBuilder{
            // Both the builder and the toasts it creates hold the application context, not the
            // caller's context.
            return TYToastManager(context.applicationContext).apply {
                mBuilder = TYToastBuildConfig()
            }
        }
    }
}
