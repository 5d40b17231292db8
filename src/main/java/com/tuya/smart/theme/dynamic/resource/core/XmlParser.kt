package com.tuya.smart.theme.dynamic.resource.core

import org.xmlpull.v1.XmlPullParser

import com.tuya.smart.theme.dynamic.resource.bean.Attribute
import com.tuya.smart.theme.dynamic.resource.bean.Element

/**
 * Reads a compiled XML resource (Resources.getXml) into a tree of [Element]s.
 */
object XmlParser {

    fun parse(parser: XmlPullParser): Element {
        var root: Element? = null
        val open = ArrayList<Element>()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    val attributes = Array(parser.attributeCount) {
                        Attribute(parser.getAttributeName(it), parser.getAttributeValue(it))
                    }
                    val element = Element(parser.name, attributes)
                    if (open.isEmpty()) root = element else open.last().children.add(element)
                    open.add(element)
                }
                XmlPullParser.END_TAG -> open.removeAt(open.size - 1)
            }
            event = parser.next()
        }
        return root ?: throw IllegalArgumentException("no element in the XML")
    }
}
