/*
 * Applies an iconfont to a TextView. It picks a style from the argument or the manifest meta-data,
 * sets that style's typeface, and then sets the text to the glyph for the key.
 */
@file:JvmName("TYIconfontTextViewUtilsKt")

package com.tuya.smart.uibizcomponents.iconfonts

import android.widget.TextView

/**
 * 设置 iconfont 字体及对应字符
 *
 * @param iconfontStyle 字体风格，为空时取全局配置
 * @param key iconfont key
 */
@JvmOverloads
fun TextView.setIconfont(iconfontStyle: String? = null, key: String) {
    var style = iconfontStyle
    val context = context
    // 如果没有指定风格,则取全局配置
    if (style.isNullOrEmpty()) {
        // Null and empty styles both fall back to the TUYA_ICONFONT_STYLE meta-data. If that is
        // absent, style stays null and TypefaceManager maps it to default_iconfont.
        val metaData = context.applicationInfo.metaData
        style = metaData?.getString("TUYA_ICONFONT_STYLE")
    }
    // 设置字体
    val typeface = TypefaceManager.instance(context).getTypeface(style)
    if (typeface != null) {
        this.typeface = typeface
    }
    // 设置字符
    this.text = TypefaceManager.instance(context).getIconfontValue(style, key)
}
