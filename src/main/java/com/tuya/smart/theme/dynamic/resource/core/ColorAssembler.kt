/*
 * Builds a ColorStateList from a parsed XML Element tree. Only a "selector" root is handled; any
 * other tag yields null. Each "item" child becomes one entry in a ColorStateListBuilder, added in
 * document order, with its color resolved by OptToolBox.optColor and its states resolved to
 * framework attribute ids.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.StateSet

import com.tuya.smart.drawable.builder.ColorStateListBuilder
import com.tuya.smart.theme.dynamic.resource.bean.Element

object ColorAssembler {

    fun assemble(context: Context, element: Element, theme: Resources.Theme?): ColorStateList? {
        // 目前xml仅支持Selector(Color)类型
        return when (element.tag) {
            "selector" -> {
                val builder = ColorStateListBuilder()
                element.children.forEach {
                    if (it.tag == "item") {
                        // If the color attribute is missing or does not resolve, the item gets
                        // color 0.
                        val colorRes = it.attributes.firstOrNull { attribute ->
                            attribute.name == "color"
                        }?.run {
                            OptToolBox.optColor(context, value, theme)
                        }?.defaultColor ?: 0

                        // The first attribute whose name contains "state_" only gates this branch.
                        // Once it matches, every attribute except "color" is turned into a state
                        // id.
                        val stateRes = it.attributes.firstOrNull { attribute ->
                            attribute.name.contains("state_")
                        }?.run {
                            val stateList = it.attributes.filter { e ->
                                e.name != "color"
                            }
                            val idList = stateList.map { e ->
                                var id = OptToolBox.optId(context, e.name, "attr")
                                if (!e.value.toBoolean()) id = -id
                                id
                            }
                            idList.toIntArray()
                        } ?: StateSet.WILD_CARD

                        builder.addState(colorRes, stateRes)
                    }
                }
                return builder.build()
            }
            else -> null
        }
    }
}
