/*
 * Forwards every query and callback of the view contract to an optional delegateView. When the
 * delegate is missing it returns null, or an empty map for anchors. onShowGuideMaskLayer adds one
 * step of its own: it starts the layer before notifying the delegate, so the layer starts even
 * with no delegate. The presenter given to setPresenter is kept only here and is not passed on to
 * the delegate.
 */
package com.tuya.smart.homepage.mask.service

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.homepage.mask.GuideMaskLayer
import com.tuya.smart.homepage.mask.GuideView
import com.tuya.smart.homepage.mask.Priority
import com.tuya.smart.homepage.mask.api.MaskContract

class ViewDecorator(private val ctx: Context, private val delegateView: MaskContract.View<MaskContract.Presenter>?): MaskContract.View<MaskContract.Presenter> {
    companion object {
        private val TAG = "Mask" + ViewDecorator::class.java.simpleName
    }
    private var mPresenter: MaskContract.Presenter? = null

    init {
        if (delegateView == null) {
            L.w(TAG, "pls check why delegateView of MaskContract.View<MaskContract.Presenter> is null.")
        }
    }

    // 拿到宿主Activity
    override fun activity(): Activity? {
        return delegateView?.activity()
    }

    override fun anchorViewMap(): MutableMap<GuideView.Builder, Priority> {
        L.v(TAG, "anchorViewMap")
        // A fresh empty HashMap is returned when there is no delegate. The presenter then finds no
        // anchors and shows nothing.
        return delegateView?.anchorViewMap() ?: HashMap()
    }

    override fun context(): Context? {
        return delegateView?.context()
    }

    // 拿到调用Fragment
    override fun fragment(): Fragment? {
        return delegateView?.fragment()
    }

    override fun onGuideClicked(clickedView: View) {
        L.v(TAG, "onGuideClicked")
        delegateView?.onGuideClicked(clickedView)
    }

    override fun onShowGuideMaskLayer(guideMaskLayer: GuideMaskLayer) {
        L.v(TAG, "onShowGuideMaskLayer")
        // Starting comes first, so the delegate is notified about a layer that is already running.
        guideMaskLayer.start()
        delegateView?.onShowGuideMaskLayer(guideMaskLayer)
    }

    override fun setPresenter(presenter: MaskContract.Presenter) {
        L.v(TAG, "setPresenter")
        // ViewDecorator用来拿取mPresenter
        mPresenter = presenter
    }
}
