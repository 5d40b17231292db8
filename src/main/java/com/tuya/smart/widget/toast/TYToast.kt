/*
 * Builds a custom toast view from a TYToastBuildConfig and shows it centred on screen. show()
 * picks one of three layouts: text only, a local drawable with text, or an image URI loaded
 * through Fresco with text. Each layout fills the tip text, applies the default theme and then the
 * optional themeId before handing the view to showToast. The most recently shown Toast is kept so
 * that cancel() can dismiss it.
 */
package com.tuya.smart.widget.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.facebook.drawee.backends.pipeline.Fresco
import com.tuya.smart.baseuicomponents.R
import com.tuya.smart.widget.TYSimpleDraweeView
import com.tuya.smart.widget.TYTextView
import com.tuya.smart.widget.toast.api.ITYToast
import com.tuya.smart.widget.utils.ToastNougat
import com.tuya.smart.widget.utils.ToastUtils

/**
 * Toast showing plain text, an icon drawable or an image URI, as set in [builderConfig].
 */
class TYToast(val context: Context, val builderConfig: TYToastBuildConfig) :ITYToast {

    /**
     * Stays null until the first showToast, and each later show replaces it.
     */
    private var mToast:Toast? = null

    private fun showIconText(){
        val view: View = LayoutInflater.from(context).inflate(R.layout.widget_ty_icon_toast, null)
        val tvTip = view.findViewById<TYTextView>(R.id.tv_widget_ty_icon_toast_tip)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_widget_ty_icon_toast_icon)
        // The tip is hidden when content is null or empty, and the icon is hidden when no drawable
        // is set.
        tvTip.visibility = if (builderConfig.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        ivIcon.visibility =
            if (builderConfig.iconDraw == null) View.GONE else View.VISIBLE
        ivIcon.setImageDrawable(builderConfig.iconDraw)
        ivIcon.animation = builderConfig.iconAnimation
        tvTip.text = builderConfig.content
        ToastUtils.defaultTheme(view)
        themeConfig(view, tvTip)
        showToast(view)
    }

    private fun showImageText(){
        // Inflates from the application context, unlike the other two layouts.
        val view: View = LayoutInflater.from(context.applicationContext).inflate(R.layout.widget_ty_image_toast, null)
        val image = view.findViewById(R.id.iv_widet_image_toast_icon) as TYSimpleDraweeView
        val tvTip = view.findViewById<TYTextView>(R.id.tv_widet_image_toast_tip)
        tvTip.visibility = if (builderConfig.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With auto-play on, an animated image at the URI starts playing as soon as Fresco has
        // loaded it.
        val controller =
            Fresco.newDraweeControllerBuilder().setUri(builderConfig.iconUri).setAutoPlayAnimations(
                true
            ).build()
        image.controller = controller
        tvTip.text = builderConfig.content
        ToastUtils.defaultTheme(view)
        ToastUtils.defaultTheme(view)
        themeConfig(view, tvTip)
        showToast(view)
    }

    private fun showText(){
        val view: View = LayoutInflater.from(context).inflate(R.layout.widget_ty_simple_toast, null)
        val tvTip = view.findViewById<TYTextView>(R.id.tv_widget_ty_simple_toast_tip)
        tvTip.text = builderConfig.content
        ToastUtils.defaultTheme(view)
        themeConfig(view, tvTip)
        showToast(view)
    }

    /**
     * Each call creates a new Toast and only the newest one is kept in mToast. A duration left at
     * the config default of 0 equals Toast.LENGTH_SHORT.
     */
    private fun showToast(view: View){
        mToast = Toast(context).also { toast ->
            ToastNougat.hook(toast)
            toast.view = view
            toast.duration = builderConfig.duration
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * With a null themeId, the view keeps only the default theme applied by the caller.
     */
    private fun themeConfig (view: View, tvTip:TYTextView) {
        val id = builderConfig.themeId
        if (id != null) {
            ToastUtils.setViewTheme(context, id, view)
            ToastUtils.setTitleTheme(
                id,
                tvTip,
                null,
                object : ToastUtils.CallBack {
                    // When the callback reports false, the whole view is reset to the default
                    // theme, undoing the effect of setViewTheme.
                    override fun isThemeId(flag: Boolean) {
                        if (!flag) {
                            ToastUtils.defaultTheme(view)
                        }
                    }
                })
        }
    }

    override fun cancel(){
        // Does nothing if show never reached showToast.
        mToast?.cancel()
    }

    override fun show(){
        // Returns without showing anything when there is no drawable and no content. For example,
        // an iconUri with null content and no drawable is dropped here.
        if (builderConfig.iconDraw == null && builderConfig.content.isNullOrEmpty()) return
        val draw = builderConfig.iconDraw
        val uri = builderConfig.iconUri
        // A drawable takes priority over a URI. If both are set, showIconText runs and the URI is
        // ignored.
        if (draw == null && uri == null) {
            showText()
        } else if (draw != null) {
            showIconText()
        } else {
            showImageText()
        }
    }
}
