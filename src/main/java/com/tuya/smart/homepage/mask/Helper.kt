/*
 * Records and checks whether a guide mask was shown for a view. The preference key comes from the
 * view's tag, while the provider and saver are chosen by the view's id. Views whose id has no
 * GuideShownProviderAndSaver are never recorded and always report not shown.
 */
package com.tuya.smart.homepage.mask

import android.content.Context
import android.view.View

import com.tuya.smart.android.common.utils.L

object Helper {

    private const val SHOW_GUIDE_PREFIX = "show_guide_mask_on_view"

    private val TAG = Helper::class.java.simpleName

    /**
     * For example, tag "scene" gives "show_guide_mask_on_view_scene"; a null tag gives the suffix
     * "null".
     */
    private fun generateUniqueId(v: View) = "${SHOW_GUIDE_PREFIX}_${v.tag}"

    private fun saveShown(ctx: Context, targetView: View, shown: Boolean) {
        (GuideShownProviderAndSaver.getById(targetView.id) as? IGuideShownSaver)?.save(generateUniqueId(targetView), shown)
    }

    /**
     * Falls back to false when no provider matches the view's id.
     */
    fun hasShown(ctx: Context, targetView: View) =
            (GuideShownProviderAndSaver.getById(targetView.id) as? IGuideShownProvider)?.provide(generateUniqueId(targetView))
                    ?: run {
                        L.d(TAG, "${targetView.tag}'s guideView hasShown -> false")
                        false
                    }

    fun showOnce(ctx: Context, targetView: View) {
        saveShown(ctx, targetView, true)
    }
}
