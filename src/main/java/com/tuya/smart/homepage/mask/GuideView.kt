package com.tuya.smart.homepage.mask

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * One page of the home page's guide mask: a dimmed layer over the whole screen with an arrow beside its
 * anchor view. A tap on the layer marks the anchor's guide as shown, takes the layer away and tells the
 * positive click callbacks, the last one added first being the mask layer's own that shows the next page.
 */
@SuppressLint("ViewConstructor")
class GuideView private constructor(context: Context, val targetView: View) : FrameLayout(context) {

    interface OnPositiveClickCallback {
        fun onGuideViewClicked(clickedView: View)
    }

    private val callbacks = mutableListOf<OnPositiveClickCallback>()
    private val arrow = ImageView(context)
    private var offsetX = 0
    private var offsetY = 0

    init {
        setBackgroundColor(Color.argb(0x99, 0, 0, 0))
        addView(arrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { clicked ->
            Helper.showOnce(context, targetView)
            hide()
            callbacks.toList().forEach { it.onGuideViewClicked(clicked) }
        }
    }

    fun addOnPositiveClickCallback(callback: OnPositiveClickCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    /** Puts the layer over the anchor's screen, the arrow below the anchor moved by the offset. */
    fun show(layer: GuideMaskLayer) {
        val decor = (context as? Activity)?.window?.decorView as? ViewGroup ?: return
        tag = layer
        if (parent == null) {
            decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        arrow.translationX = (location[0] + offsetX).toFloat()
        arrow.translationY = (location[1] + targetView.height + offsetY).toFloat()
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /** Builds the guide of one anchor view. */
    class Builder(val anchorView: View) {
        var onPositiveClickListener: OnPositiveClickCallback? = null
            private set
        private var arrowSrc = 0
        private var offsetX = 0
        private var offsetY = 0

        fun setArrowSrc(resId: Int) = apply { arrowSrc = resId }

        fun setOffset(x: Int, y: Int) = apply { offsetX = x; offsetY = y }

        fun setOnPositiveClickListener(listener: OnPositiveClickCallback?) = apply { onPositiveClickListener = listener }

        fun build(): GuideView = GuideView(anchorView.context, anchorView).also { view ->
            if (arrowSrc != 0) view.arrow.setImageResource(arrowSrc)
            view.offsetX = offsetX
            view.offsetY = offsetY
            onPositiveClickListener?.let { view.addOnPositiveClickCallback(it) }
        }
    }
}
