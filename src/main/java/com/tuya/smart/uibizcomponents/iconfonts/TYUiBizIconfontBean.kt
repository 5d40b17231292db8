package com.tuya.smart.uibizcomponents.iconfonts

/**
 * An icon font's glyph table (assets iconfont/<style>.json): each glyph's key and its code point
 * in hex.
 */
class TYUiBizIconfontBean {

    var glyphs: List<Glyph>? = null

    class Glyph {
        var name: String? = null
        var unicode: String? = null
    }
}

/** The text of a glyph's code point given in hex ("e601"). */
internal fun encode(unicode: String): String = String(Character.toChars(Integer.parseInt(unicode.trim(), 16)))
