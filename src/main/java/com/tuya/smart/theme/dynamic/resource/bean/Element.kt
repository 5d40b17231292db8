package com.tuya.smart.theme.dynamic.resource.bean

/**
 * One element of a compiled XML resource: its tag, its attributes and its child elements in
 * document order.
 */
class Element(val tag: String, val attributes: Array<Attribute>) {

    val children: MutableList<Element> = ArrayList()
}
