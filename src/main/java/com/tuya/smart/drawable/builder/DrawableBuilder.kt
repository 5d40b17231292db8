package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Build

/**
 * [GradientDrawable] (shape) builder: shape, corners, size, solid, stroke, gradient and ring
 * properties, tint, and an optional rotation by level.
 */
class DrawableBuilder {

    private var shape = GradientDrawable.RECTANGLE
    private var rotate = false

    private var tint: Int? = null
    private var tintMode: Int? = null

    private var thickness = -1
    private var thicknessRatio = 3f
    private var innerRadius = -1
    private var innerRadiusRatio = 9f
    private var useLevelForRing = false

    private var cornerRadius: Int? = null
    private var cornerRadii: FloatArray? = null

    private var width = -1
    private var height = -1

    private var solidColorStateList: ColorStateList? = null
    private var strokeColorStateList: ColorStateList? = null
    private var strokeWidth = 0
    private var dashWidth = 0
    private var dashGap = 0

    private var gradient = false
    private var startColor: Int? = null
    private var centerColor: Int? = null
    private var endColor: Int? = null
    private var angle = 0
    private var gradientType = GradientDrawable.LINEAR_GRADIENT
    private var gradientRadius: Float? = null
    private var gradientRadiusInFraction = false
    private var centerX = 0.5f
    private var centerY = 0.5f
    private var useLevelForGradient = false

    /** Wraps the shape in a RotateDrawable that turns it from 0 to 360 degrees with its level. */
    fun rotate(): DrawableBuilder = apply { rotate = true }

    fun shape(shape: Int): DrawableBuilder = apply { this.shape = shape }

    fun tint(tint: Int): DrawableBuilder = apply { this.tint = tint }

    fun tintMode(tintMode: Int): DrawableBuilder = apply { this.tintMode = tintMode }

    fun thickness(thickness: Int): DrawableBuilder = apply { this.thickness = thickness }

    fun thicknessRatio(ratio: Float): DrawableBuilder = apply { thicknessRatio = ratio }

    fun innerRadius(innerRadius: Int): DrawableBuilder = apply { this.innerRadius = innerRadius }

    fun innerRadiusRatio(ratio: Float): DrawableBuilder = apply { innerRadiusRatio = ratio }

    fun useLevelForRing(use: Boolean): DrawableBuilder = apply { useLevelForRing = use }

    fun cornerRadius(radius: Int): DrawableBuilder = apply {
        cornerRadius = radius
        cornerRadii = null
    }

    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): DrawableBuilder = apply {
        cornerRadius = null
        cornerRadii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat()
        )
    }

    fun size(width: Int, height: Int): DrawableBuilder = apply {
        this.width = width
        this.height = height
    }

    fun solidColorStateList(colors: ColorStateList): DrawableBuilder = apply { solidColorStateList = colors }

    fun strokeColorStateList(colors: ColorStateList): DrawableBuilder = apply { strokeColorStateList = colors }

    fun strokeWidth(width: Int): DrawableBuilder = apply { strokeWidth = width }

    fun dashWidth(width: Int): DrawableBuilder = apply { dashWidth = width }

    fun dashGap(gap: Int): DrawableBuilder = apply { dashGap = gap }

    fun gradient(gradient: Boolean): DrawableBuilder = apply { this.gradient = gradient }

    fun startColor(color: Int): DrawableBuilder = apply { startColor = color }

    fun centerColor(color: Int): DrawableBuilder = apply { centerColor = color }

    fun endColor(color: Int): DrawableBuilder = apply { endColor = color }

    fun angle(angle: Int): DrawableBuilder = apply { this.angle = angle }

    fun gradientType(type: Int): DrawableBuilder = apply { gradientType = type }

    fun linearGradient(): DrawableBuilder = gradientType(GradientDrawable.LINEAR_GRADIENT)

    fun gradientRadiusInPixel(radius: Int): DrawableBuilder = apply {
        gradientRadius = radius.toFloat()
        gradientRadiusInFraction = false
    }

    fun gradientRadiusInFraction(fraction: Float): DrawableBuilder = apply {
        gradientRadius = fraction
        gradientRadiusInFraction = true
    }

    fun centerX(x: Float): DrawableBuilder = apply { centerX = x }

    fun centerY(y: Float): DrawableBuilder = apply { centerY = y }

    fun useLevelForGradient(use: Boolean): DrawableBuilder = apply { useLevelForGradient = use }

    fun build(): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        if (shape == GradientDrawable.RING && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (thickness >= 0) drawable.thickness = thickness else drawable.thicknessRatio = thicknessRatio
            if (innerRadius >= 0) drawable.innerRadius = innerRadius else drawable.innerRadiusRatio = innerRadiusRatio
        }
        cornerRadius?.let { drawable.cornerRadius = it.toFloat() }
        cornerRadii?.let { drawable.cornerRadii = it }
        if (width >= 0 || height >= 0) drawable.setSize(width, height)
        solidColorStateList?.let { drawable.color = it }
        strokeColorStateList?.let {
            drawable.setStroke(strokeWidth, it, dashWidth.toFloat(), dashGap.toFloat())
        }
        if (gradient) {
            val colors = listOfNotNull(startColor, centerColor, endColor).toIntArray()
            if (colors.size >= 2) drawable.colors = colors
            drawable.gradientType = gradientType
            drawable.orientation = orientation(angle)
            drawable.setGradientCenter(centerX, centerY)
            gradientRadius?.let {
                // a fraction is of the shape's size where one is given
                drawable.gradientRadius = if (gradientRadiusInFraction) it * maxOf(width, height, 1) else it
            }
            drawable.setUseLevel(useLevelForGradient || useLevelForRing)
        } else if (useLevelForRing) {
            drawable.setUseLevel(true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tint?.let { drawable.setTint(it) }
            tintMode?.let { mode -> drawable.setTintMode(PorterDuff.Mode.values().find { it.ordinal == mode }) }
        }
        if (!rotate) return drawable
        return RotateDrawable().also {
            it.drawable = drawable
            it.fromDegrees = 0f
            it.toDegrees = 360f
        }
    }

    /** The gradient's orientation for an angle in degrees, a multiple of 45, as in a shape's XML. */
    private fun orientation(angle: Int): GradientDrawable.Orientation {
        return when (((angle % 360) + 360) % 360) {
            45 -> GradientDrawable.Orientation.BL_TR
            90 -> GradientDrawable.Orientation.BOTTOM_TOP
            135 -> GradientDrawable.Orientation.BR_TL
            180 -> GradientDrawable.Orientation.RIGHT_LEFT
            225 -> GradientDrawable.Orientation.TR_BL
            270 -> GradientDrawable.Orientation.TOP_BOTTOM
            315 -> GradientDrawable.Orientation.TL_BR
            else -> GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
}
