/*
 * Mutable settings written by TYToastManager's setters and read by TYToast. Every field starts
 * unset, with duration 0.
 */
package com.tuya.smart.widget.toast

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.animation.Animation

class TYToastBuildConfig {

    var duration = 0

    var content: String? = null

    var iconDraw: Drawable? = null

    var themeId: String? = null

    var iconUri: Uri? = null

    var iconAnimation: Animation? = null
}
