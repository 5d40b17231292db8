/*
 * Both entry points push a popup onto the shared PopViewManager queue at priority 4096. Each reads
 * the popup that is showing right now to choose its canShow flag. The recommendation popup may
 * show unless a scan response popup is on screen. The scan response popup may show only when
 * nothing is showing.
 */
package com.tuya.smart.homepage.popview

import androidx.fragment.app.Fragment
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.homepage.popview.api.PopViewParam
import com.tuya.smart.scene.recommend.api.IShowDialog
import com.tuya.smart.scene.recommend.api.SceneRecommendService

fun showDeviceRecommendationDialog(fragment: Fragment, dialog: IShowDialog?) {
    if (dialog == null) {
        return
    }
    L.d("SceneRecommend", "add recommendation dialog to popup queue")
    // This activity name becomes the class name the popup's lifecycle callback matches when it
    // reports show and dismiss.
    val activityName = (
            MicroServiceManager.getInstance().findServiceByInterface(SceneRecommendService::class.java.name) as
                    SceneRecommendService).getRecommendDialogActivityName()
    val showingDialog = PopViewManager.getInstance().showingDialog?.popView
    if (showingDialog == null) {
        L.d("SceneRecommend", "no showing dialog")
    }
    PopViewManager.getInstance().show(
        PopViewParam.Builder().dialog(RecommendScenePopupView(fragment, dialog, activityName,
            showingDialog !is ScanResponsePopupView)).priority(4096).build()
    )
}

/**
 * When another popup is showing, canShow is false and this popup starts an automatic scan instead
 * once the queue asks it.
 */
fun showScanResponse(fragment: Fragment) {
    L.d("SceneRecommend", "add scan view to popup queue")
    val showingDialog = PopViewManager.getInstance().showingDialog?.popView
    if (showingDialog == null) {
        L.d("SceneRecommend", "no showing dialog")
    }
    PopViewManager.getInstance()
            .show(PopViewParam.Builder().dialog(ScanResponsePopupView(fragment, showingDialog == null)).priority(4096)
                    .build())
}
