/*
 * Turns parsed drawable elements (a tag, named string attributes and child elements) into Android
 * Drawable objects, as extension functions on DrawableAssembler. Each assemble function handles
 * one tag. It reads attributes by name, converts their strings with the OptToolBox helpers, passes
 * the results to a matching builder and returns that builder's build(). Container tags get their
 * content through itemAssemble, which calls DrawableAssembler.assemble for nested children, so the
 * result is built to the same depth as the element tree. Shape assembly hands its corners, stroke,
 * size, gradient and solid children to property builders, which all change the one DrawableBuilder
 * it owns. Clip, inset, ripple and scale use a transparent ColorDrawable when content is missing.
 */
package com.tuya.smart.theme.dynamic.resource.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.StateSet
import com.tuya.smart.drawable.builder.BitmapDrawableBuilder
import com.tuya.smart.drawable.builder.ClipDrawableBuilder
import com.tuya.smart.drawable.builder.ColorDrawableBuilder
import com.tuya.smart.drawable.builder.DrawableBuilder
import com.tuya.smart.drawable.builder.InsetDrawableBuilder
import com.tuya.smart.drawable.builder.LayerDrawableBuilder
import com.tuya.smart.drawable.builder.LevelListDrawableBuilder
import com.tuya.smart.drawable.builder.RippleDrawableBuilder
import com.tuya.smart.drawable.builder.RotateDrawableBuilder
import com.tuya.smart.drawable.builder.ScaleDrawableBuilder
import com.tuya.smart.drawable.builder.StateListDrawableBuilder2
import com.tuya.smart.drawable.builder.TransitionDrawableBuilder
import com.tuya.smart.theme.dynamic.resource.bean.Attribute
import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.core.DrawableAssembler
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox.isDpVale
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox.optColor
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox.optDrawable
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox.optFloat
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox.optGravity
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox.optId
import com.tuya.smart.theme.dynamic.resource.core.OptToolBox.optPx

/**
 * Tags listed here are reported by isUnsupportedElement. The match is exact and case-sensitive
 * against Element.tag.
 */
private val UNSUPPORTED_ELEMENT = listOf("animated-rotate", "animation-list", "animated-selector")
internal fun DrawableAssembler.bitmapDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    // Attributes are applied in document order, and unknown names are ignored. Boolean fields use
    // String.toBoolean, so only "true" in any letter case gives true. Integer fields use toInt, so
    // a non-numeric value throws NumberFormatException out of this function.
    val builder = BitmapDrawableBuilder()
    element.attributes.forEach {
        when (it.name) {
            "src" -> builder.drawable(
                    optDrawable(context, it.value, theme) ?: ColorDrawable()
            )
            "antialias" -> builder.antialias(it.value.toBoolean())
            "gravity" -> builder.gravity(optGravity(it.value))
            "isAutoMirrored" -> builder.isAutoMirrored(it.value.toBoolean())
            "tileModeX" -> builder.tileModeX(it.value.toInt())
            "tileModeY" -> builder.tileModeY(it.value.toInt())
            "filter" -> builder.filter(it.value.toBoolean())
            "dither" -> builder.dither(it.value.toBoolean())
            "mipMap" -> builder.mipMap(it.value.toBoolean())
            "tint" -> {
                // Below Lollipop the tint attribute is skipped. When the color cannot be resolved,
                // tint 0 is passed instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.tint(optColor(context, it.value, theme)?.defaultColor ?: 0)
                }
            }
            "tintMode" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.tintMode(it.value.toInt())
                }
            }
        }
    }
    return builder.build()
}


internal fun DrawableAssembler.clipDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = ClipDrawableBuilder()
    // Content comes from itemAssemble on this element. That means a drawable attribute first, then
    // the first child, then the element's own color attribute.
    val src = itemAssemble(context, element, theme)
    element.attributes.forEach {
        when (it.name) {
            "clipOrientation" -> builder.clipOrientation(it.value.replace("0x", "").toInt())
            "gravity" -> builder.gravity(optGravity(it.value))
        }
    }
    // Null content is replaced by the transparent space drawable, so the clip always wraps
    // something.
    if (src != null) {
        builder.drawable(src)
    } else {
        builder.drawable(createSpaceDrawable())
    }
    return builder.build()

}


internal fun DrawableAssembler.colorDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = ColorDrawableBuilder()
    // With no attributes, the builder's default color is returned without consulting optColor.
    if (element.attributes.isEmpty()) {
        return builder.build()
    }

    // Only the first "color" attribute counts. If it cannot be resolved, color 0 is set.
    element.attributes.firstOrNull { it.name == "color" }?.let {
        builder.color(optColor(context, it.value, theme)?.defaultColor ?: 0)
    }
    return builder.build()
}

internal fun DrawableAssembler.cornerPropertyBuilder(
        context: Context,
        attributes: Array<Attribute>,
        builder: DrawableBuilder
) {
    // Corners that are not mentioned stay 0 px. For example, with only topLeftRadius set,
    // cornerRadii(px, 0, 0, 0) is applied.
    var topLeftRadius = 0
    var topRightRadius = 0
    var bottomRightRadius = 0
    var bottomLeftRadius = 0
    var radius = 0
    var hasRadius = false
    attributes.forEach {
        when (it.name) {
            "topLeftRadius" -> {
                topLeftRadius = optPx(context, it.value)
            }
            "topRightRadius" -> {
                topRightRadius = optPx(context, it.value)
            }
            "bottomRightRadius" -> {
                bottomRightRadius = optPx(context, it.value)
            }
            "bottomLeftRadius" -> {
                bottomLeftRadius = optPx(context, it.value)
            }
            "radius" -> {
                hasRadius = true
                radius = optPx(context, it.value)
            }
        }
    }
    // A "radius" attribute wins over every per-corner value, whatever their order in the element.
    // Per-corner radii apply only when no "radius" is present.
    if (hasRadius) {
        builder.cornerRadius(radius)
    } else {
        builder.cornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
    }
}

private fun DrawableAssembler.createSpaceDrawable(): ColorDrawable {
    // A fully transparent ColorDrawable, used wherever content is missing or an element has no
    // content of its own.
    return ColorDrawable(Color.parseColor("#00000000"))
}


internal fun DrawableAssembler.gradientPropertyBuilder(
        context: Context,
        attributes: Array<Attribute>,
        builder: DrawableBuilder,
        theme: Resources.Theme?
) {
    // Gradient mode is switched on before any attribute is read, so it is enabled even when the
    // gradient element has no attributes.
    builder.gradient(true)
    attributes.forEach {
        when (it.name) {
            "startColor" -> {
                // Colors that optColor cannot resolve are skipped, so that builder field keeps its
                // previous value. Only the default color of the resolved ColorStateList is used.
                optColor(context, it.value, theme)?.let { color ->
                    builder.startColor(color.defaultColor)
                }
            }
            "centerColor" -> {
                optColor(context, it.value, theme)?.let { color ->
                    builder.centerColor(color.defaultColor)
                }
            }
            "endColor" -> {
                optColor(context, it.value, theme)?.let { color ->
                    builder.endColor(color.defaultColor)
                }
            }
            "angle" -> {
                // The value is parsed as Float, then truncated to Int, so "45.9" gives angle 45.
                builder.angle(it.value.toFloat().toInt())
            }
            "gradientRadius" -> {
                // Values containing "dip" are taken as an absolute pixel radius through optPx. Any
                // other value, such as "0.5", goes through optFloat as a fraction.
                if (it.value.contains("dip")) {
                    builder.gradientRadiusInPixel(
                            optPx(
                                    context,
                                    it.value
                            )
                    )
                } else {
                    builder.gradientRadiusInFraction(
                            optFloat(
                                    it.value
                            )
                    )
                }
            }
            "centerX" -> {
                builder.centerX(optFloat(it.value))
            }
            "centerY" -> {
                builder.centerY(optFloat(it.value))
            }
            "type" -> {
                // The type is a raw integer parsed with toInt.
                builder.gradientType(it.value.toInt())
            }
            "useLevel" -> {
                builder.useLevelForGradient(it.value.toBoolean())
            }
        }
    }
    // Without a type attribute the gradient is made linear. This call comes after the loop, so it
    // never overrides an explicit type.
    if (attributes.none { it.name == "type" }) {
        builder.linearGradient()
    }
}

internal fun DrawableAssembler.insetDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = InsetDrawableBuilder()
    // The content is resolved before the insets are parsed. Its fallback to the space drawable
    // happens only after the insets are set.
    val src = itemAssemble(context, element, theme)
    var insetLeft = 0
    var insetRight = 0
    var insetTop = 0
    var insetBottom = 0
    var insetLeftFraction = 0f
    var insetRightFraction = 0f
    var insetTopFraction = 0f
    var insetBottomFraction = 0f
    // Set once any side's value passes isDpVale. After that, all sides use the pixel form.
    var hasDpType = false

    element.attributes.forEach {
        when (it.name) {
            "insetLeft" -> {
                // Each side keeps either a pixel value or a fraction. The other form stays at 0 or
                // 0f.
                if (isDpVale(context, it.value)) {
                    insetLeft = optPx(context, it.value)
                    hasDpType = true
                } else {
                    insetLeftFraction = optFloat(it.value)
                }

            }
            "insetRight" -> {
                if (isDpVale(context, it.value)) {
                    insetRight = optPx(context, it.value)
                    hasDpType = true
                } else {
                    insetRightFraction = optFloat(it.value)
                }
            }
            "insetTop" -> {
                if (isDpVale(context, it.value)) {
                    insetTop = optPx(context, it.value)
                    hasDpType = true
                } else {
                    insetTopFraction = optFloat(it.value)
                }
            }
            "insetBottom" -> {
                if (isDpVale(context, it.value)) {
                    insetBottom = optPx(context, it.value)
                    hasDpType = true
                } else {
                    insetBottomFraction = optFloat(it.value)
                }
            }
        }
    }
    // Pixel insets are used when any side was a dp value, or below Android O. In that case
    // fraction-only sides contribute 0. For example, insetLeft="8dp" with a fractional insetTop
    // gives inset(px, 0, 0, 0).
    if (hasDpType || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        builder.inset(insetLeft, insetTop, insetRight, insetBottom)
    } else {
        builder.insetFraction(
                insetLeftFraction, insetTopFraction,
                insetRightFraction, insetBottomFraction
        )
    }
    if (src != null) {
        builder.drawable(src)
    } else {
        builder.drawable(createSpaceDrawable())
    }
    return builder.build()
}

internal fun DrawableAssembler.isUnsupportedElement(element: Element): Boolean {
    return UNSUPPORTED_ELEMENT.contains(element.tag)
}

/**
 * Precedence is a drawable attribute first, then the first child element only, then a color
 * drawable built from the item's own attributes. It returns null when the referenced drawable or
 * the nested assembly resolves to null.
 */
internal fun DrawableAssembler.itemAssemble(
        context: Context,
        item: Element,
        theme: Resources.Theme?
): Drawable? {
    return if (item.attributes.any { it.name == "drawable" }) {
        // The earlier any() check guarantees a match here. Its value is then resolved through
        // optDrawable.
        val value = item.attributes.find { it.name == "drawable" }?.value ?: return null
        optDrawable(
                context,
                value,
                theme
        )
    } else if (item.children.isNotEmpty()) {
        assemble(context, item.children.first(), theme)
    } else {
        // With neither a drawable attribute nor children, the item itself is read as a color
        // element. An item with no attributes gets the ColorDrawableBuilder default.
        colorDrawableAssemble(context, item, theme)

    }
}

internal fun DrawableAssembler.layerListDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = LayerDrawableBuilder()
    // Only children tagged "item" become layers, in document order. Items whose content resolves
    // to null are skipped together with all their layer attributes.
    element.children.forEach {
        if (it.tag == "item") {
            itemAssemble(context, it, theme)?.let { item ->
                builder.add(item)
                // The per-layer setters are called only after this item was added, and in the
                // order its attributes appear.
                it.attributes.forEach { attribute ->
                    when (attribute.name) {
                        "top" -> {
                            builder.insetTop(optPx(context, attribute.value))
                        }
                        "bottom" -> {
                            builder.insetBottom(optPx(context, attribute.value))
                        }
                        "left" -> {
                            builder.insetLeft(optPx(context, attribute.value))
                        }
                        "right" -> {
                            builder.insetRight(optPx(context, attribute.value))
                        }
                        "start" -> {
                            // The start, end and gravity attributes are dropped below Android M.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                builder.insetStart(optPx(context, attribute.value))
                            }
                        }
                        "end" -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                builder.insetEnd(optPx(context, attribute.value))
                            }
                        }
                        "width" -> {
                            builder.width(optPx(context, attribute.value))
                        }
                        "height" -> {
                            builder.height(optPx(context, attribute.value))
                        }
                        "gravity" -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                builder.gravity(optGravity(attribute.value))
                            }
                        }
                    }
                }
            }
        }
    }
    return builder.build()
}

internal fun DrawableAssembler.levelListDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = LevelListDrawableBuilder()
    element.children.forEach {
        if (it.tag == "item") {
            // Each resolved item becomes one Level. minLevel and maxLevel are set only when
            // present, and otherwise keep the Level defaults. Non-numeric values throw from toInt.
            itemAssemble(context, it, theme)?.let { item ->
                val level = LevelListDrawableBuilder.Level(item)
                it.attributes.forEach { attribute ->
                    when (attribute.name) {
                        "minLevel" -> level.min = attribute.value.toInt()
                        "maxLevel" -> level.max = attribute.value.toInt()
                    }
                }
                builder.addLevel(level)
            }
        }
    }

    return builder.build()
}

internal fun DrawableAssembler.ninePatchDrawableAssemble(
        context: Context,
        element: Element
): Drawable {
    //todo not support yet
    return createSpaceDrawable()
}

internal fun DrawableAssembler.rippleDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = RippleDrawableBuilder()
    element.attributes.forEach {
        when (it.name) {
            "color" -> {
                // The whole resolved ColorStateList is passed, and it may be null when optColor
                // cannot resolve the value.
                builder.colorStateList(optColor(context, it.value, theme))
            }
            "radius" -> {
                builder.radius(optPx(context, it.value))
            }
        }
    }
    element.children.forEach {
        // Children identified by isRippleMask are left out of the content. Every other item calls
        // builder.drawable with its assembled drawable, or with the space drawable when assembly
        // returns null.
        if (it.tag == "item" && !isRippleMask(it)) {
            itemAssemble(context, it, theme)?.let { item ->
                builder.drawable(item)
            } ?: run {
                builder.drawable(createSpaceDrawable())
            }
        }
    }

    // A ripple with no content item gets a transparent content drawable rather than none.
    if (element.children.none { it.tag == "item" && !isRippleMask(it) }) {
        builder.drawable(createSpaceDrawable())
    }
    return builder.build()
}

private fun isRippleMask(item: Element): Boolean {
    return item.attributes.any {
        it.name == "id" && (it.value.endsWith("id/mask") ||
                it.value.removePrefix("@") == android.R.id.mask.toString())
    }
}

internal fun DrawableAssembler.rotateDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = RotateDrawableBuilder()
    // Only the first child is assembled as content. A drawable attribute read later in the loop
    // calls builder.drawable again.
    if (element.children.isNotEmpty()) {
        assemble(context, element.children.first(), theme)?.let {
            builder.drawable(it)
        }
    }
    // Defaults applied when attributes are absent: the pivot at the center (0.5, 0.5), a full turn
    // from 0 to 360 degrees, and relative pivots.
    var pivotX = 0.5f
    var pivotY = 0.5f
    var fromDegrees = 0f
    var toDegrees = 360f
    var applyRelative: Boolean = true
    element.attributes.forEach {
        when (it.name) {
            "drawable" -> {
                builder.drawable(optDrawable(context, it.value, theme) ?: ColorDrawable())
            }
            "pivotX" -> {
                // applyRelative is set from whichever of pivotX and pivotY is read last. A value
                // containing "%" makes it true.
                applyRelative = it.value.contains("%")
                pivotX = optFloat(it.value)
            }
            "pivotY" -> {
                applyRelative = it.value.contains("%")
                pivotY = optFloat(it.value)
            }
            "fromDegrees" -> {
                fromDegrees = optFloat(it.value)
            }
            "toDegrees" -> {
                toDegrees = optFloat(it.value)
            }
        }
    }
    // Degrees, pivot and relative mode are applied once, after all attributes are read, so their
    // order in the element does not matter.
    builder.degree(fromDegrees, toDegrees)
    builder.pivot(pivotX, pivotY)
    builder.applyRelative(applyRelative)
    return builder.build()
}

internal fun DrawableAssembler.scaleDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = ScaleDrawableBuilder()
    // As in rotation, the first child is the content unless a later drawable attribute replaces
    // it. An unresolvable drawable attribute falls back to the space drawable.
    if (element.children.isNotEmpty()) {
        assemble(context, element.children.first(), theme)?.let {
            builder.drawable(it)
        }
    }
    element.attributes.forEach {
        when (it.name) {
            "drawable" -> {
                builder.drawable(optDrawable(context, it.value, theme) ?: createSpaceDrawable())
            }
            "scaleGravity" -> {
                builder.scaleGravity(optGravity(it.value))
            }
            "scaleWidth" -> {
                builder.scaleWidth(optFloat(it.value))
            }
            "scaleHeight" -> {
                builder.scaleHeight(optFloat(it.value))
            }
            "level" -> {
                // The level is a raw integer from toInt, so a non-numeric value throws.
                builder.level(it.value.toInt())
            }
        }
    }
    return builder.build()
}

internal fun DrawableAssembler.shapeDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = DrawableBuilder()
    // rotate() is called on the builder before any attribute is read.
    builder.rotate()
    // Root attributes are applied first and child tags second. Among child tags, document order
    // holds, so a later gradient or solid can overwrite fields an earlier one set.
    element.attributes.forEach {
        when (it.name) {
            "tint" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    builder.tint(optColor(context, it.value, theme)?.defaultColor ?: 0)
            }
            "tintMode" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    builder.tintMode(it.value.toInt())
            }
            "shape" -> { // only shape drawable
                // The shape kind is an integer parsed with toInt.
                builder.shape(it.value.toInt())
            }
            "thickness" -> {  // only ring drawable
                builder.thickness(optPx(context, it.value))
            }
            "innerRadius" -> { // only ring drawable
                builder.innerRadius(optPx(context, it.value))
            }
            "thicknessRatio" -> { // only ring drawable
                // The ratio fields are parsed with toFloat, so a non-numeric value throws
                // NumberFormatException.
                builder.thicknessRatio(it.value.toFloat())
            }
            "innerRadiusRatio" -> { // only ring drawable
                builder.innerRadiusRatio(it.value.toFloat())
            }
            "useLevel" -> {  // only ring drawable
                builder.useLevelForRing(it.value.toBoolean())
            }

        }
    }
    element.children.forEach {
        when (it.tag) {
            "corners" -> {
                cornerPropertyBuilder(context, it.attributes, builder)
            }
            "stroke" -> {
                strokePropertyBuilder(context, it.attributes, builder, theme)
            }
            "size" -> {
                sizePropertyBuilder(context, it.attributes, builder)
            }
            "gradient" -> {
                gradientPropertyBuilder(context, it.attributes, builder, theme)
            }
            "solid" -> {
                solidPropertyBuilder(context, it.attributes, builder, theme)
            }
        }
    }
    return builder.build()

}

internal fun DrawableAssembler.sizePropertyBuilder(
        context: Context,
        attributes: Array<Attribute>,
        builder: DrawableBuilder
) {
    // A missing dimension is passed as 0. For example, only width="24dp" gives size(px, 0).
    var width = 0
    var height = 0
    attributes.forEach {
        when (it.name) {
            "width" -> {
                width = optPx(context, it.value)
            }
            "height" -> {
                height = optPx(context, it.value)
            }
        }
    }
    builder.size(width, height)
}

internal fun DrawableAssembler.solidPropertyBuilder(
        context: Context,
        attributes: Array<Attribute>,
        builder: DrawableBuilder,
        theme: Resources.Theme?
) {
    // Nothing is set unless the very first attribute is "color". A color attribute in any later
    // position is ignored.
    if (attributes.isEmpty()) {
        return
    }
    val first = attributes[0]
    if (first.name != "color") {
        return
    }
    // The whole ColorStateList is kept, so state-dependent fills survive. An unresolvable color
    // leaves the builder unchanged.
    optColor(context, first.value, theme)?.let {
        builder.solidColorStateList(it)
    }
}

internal fun DrawableAssembler.stateListDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val builder = StateListDrawableBuilder2()
    element.children.forEach {
        if (it.tag == "item") {
            // The content is resolved up front. If it is null, the item is skipped after its state
            // set has been computed.
            val item = itemAssemble(context, it, theme)
            var state: IntArray? = null
            // An item without any attribute name containing "state_" gets the wildcard state set,
            // which matches every state.
            val theState = it.attributes.firstOrNull { a -> a.name.contains("state_") }
            if (theState == null) {
                state = StateSet.WILD_CARD
            } else {
                // Each attribute other than drawable and color becomes a state id looked up as an
                // attr by its name. The id is positive when the value is "true" and negated
                // otherwise. For example, state_pressed="true" with state_enabled="false" gives
                // [pressed, -enabled].
                state = it.attributes.filter {
                    !(it.name == "drawable" || it.name == "color")
                }.map {
                    val id = optId(context, it.name, "attr")
                    if (it.value.toBoolean()) {
                        id
                    } else {
                        -id
                    }
                }.toIntArray()
            }
            item?.let { drawable ->
                state?.let { states ->
                    builder.addState(drawable, states)
                }
            }
        }
    }
    return builder.build()
}

internal fun DrawableAssembler.strokePropertyBuilder(
        context: Context,
        attributes: Array<Attribute>,
        builder: DrawableBuilder,
        theme: Resources.Theme?
) {
    // Each stroke attribute is applied on its own as it is read. Colors that cannot be resolved
    // are skipped, and width and dash values are pixels from optPx.
    attributes.forEach {
        when (it.name) {
            "color" -> {
                optColor(context, it.value, theme)?.let { color ->
                    builder.strokeColorStateList(color)
                }
            }
            "width" -> {
                builder.strokeWidth(optPx(context, it.value))
            }
            "dashWidth" -> {
                builder.dashWidth(optPx(context, it.value))
            }
            "dashGap" -> {
                builder.dashGap(optPx(context, it.value))
            }
        }
    }
}

internal fun DrawableAssembler.transitionDrawableAssemble(
        context: Context,
        element: Element,
        theme: Resources.Theme?
): Drawable {
    val transitionDrawableBuilder = TransitionDrawableBuilder()
    // Layers are added in document order, and only children tagged "item" whose content resolves
    // to a non-null drawable are included.
    element.children.forEach {
        if (it.tag == "item") {
            itemAssemble(context, it, theme)?.let { item ->
                transitionDrawableBuilder.addDrawable(item)
            }
        }
    }
    return transitionDrawableBuilder.build()
}
