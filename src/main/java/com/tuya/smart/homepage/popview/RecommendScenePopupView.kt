/*
 * When asked whether it can show, it registers its callback on the application and shows the
 * dialog. It returns true only if both happen.
 */
package com.tuya.smart.homepage.popview

import androidx.fragment.app.Fragment
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.scene.recommend.api.IShowDialog

internal class RecommendScenePopupView(
        fragment: Fragment, private val dialog: IShowDialog, name: String, private val canShow: Boolean
) : ActivityPopupView(fragment, name, canShow) {
    override fun isCanShow(): Boolean {
        activity.get()?.let {
            if (!canShow) {
                return false
            }

            // With no callback it returns false and the dialog stays hidden.
            callback?.apply {
                it.application.registerActivityLifecycleCallbacks(this)
            } ?: return false

            dialog.show()
            L.d("SceneRecommend", "show recommend dialog")
            return true
        }
        return false
    }


}
