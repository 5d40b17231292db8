/*
 * Static wrapper for Java callers that forwards to the TextView.setIconfont extension, with the
 * style optional through overloads.
 */
package com.tuya.smart.uibizcomponents.iconfonts

import android.widget.TextView

object TYIconfontTextViewUtils {

    @JvmStatic
    @JvmOverloads
    fun setIconfont(textView: TextView, iconfontStyle: String? = null, key: String) {
        textView.setIconfont(iconfontStyle, key)
    }


}
