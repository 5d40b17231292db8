/*
 * Turns a parsed Element tree into a Drawable by dispatching on the root tag to one assemble
 * function per drawable type. Elements flagged by isUnsupportedElement, and tags with no case,
 * give null. Every builder receives the context and the optional theme, except nine-patch, which
 * gets only the context. OptToolBox.optDrawable calls this after XmlParser has parsed an ".xml"
 * drawable resource.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import com.tuya.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.extension.bitmapDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.clipDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.colorDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.insetDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.isUnsupportedElement
import com.tuya.smart.theme.dynamic.resource.extension.layerListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.levelListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.ninePatchDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.rippleDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.rotateDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.scaleDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.shapeDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.stateListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.transitionDrawableAssemble

object DrawableAssembler {

    /**
     * Here "selector" maps to a state-list drawable, while ColorAssembler reads the same tag as a
     * color list. The caller chooses which meaning applies by choosing the assembler.
     */
    fun assemble(context: Context, element: Element, theme: Resources.Theme?): Drawable? {
        // The unsupported check runs before the tag switch, so even a known tag returns null when
        // the element is flagged.
        if (!isUnsupportedElement(element)) {
            return when (element.tag) {
                "bitmap" -> bitmapDrawableAssemble(context, element, theme)
                "color" -> colorDrawableAssemble(context, element, theme)
                "shape" -> shapeDrawableAssemble(context, element, theme)
                "clip" -> clipDrawableAssemble(context, element, theme)
                "layer-list" -> layerListDrawableAssemble(context, element, theme)
                "inset" -> insetDrawableAssemble(context, element, theme)
                "selector" -> stateListDrawableAssemble(context, element, theme)
                "level-list" -> levelListDrawableAssemble(context, element, theme)
                "rotate" -> rotateDrawableAssemble(context, element, theme)
                "scale" -> scaleDrawableAssemble(context, element, theme)
                "ripple" -> rippleDrawableAssemble(context, element, theme)
                "transition" -> transitionDrawableAssemble(context, element, theme)
                "nine-patch" -> ninePatchDrawableAssemble(context, element)
                // 其他类型
                else -> null
            }
        }

        // Only flagged elements reach this line, because the when returns in every other case.
        return null
    }
}
