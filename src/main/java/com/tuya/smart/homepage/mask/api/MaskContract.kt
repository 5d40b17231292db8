package com.tuya.smart.homepage.mask.api

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.tuya.smart.homepage.mask.GuideMaskLayer
import com.tuya.smart.homepage.mask.GuideView
import com.tuya.smart.homepage.mask.Priority

/** The home page's guide mask: its view (the home fragment, which names the anchors) and presenter. */
interface MaskContract {

    interface View<P : Presenter> {
        fun setPresenter(presenter: P)

        fun context(): Context?

        fun activity(): Activity?

        fun fragment(): Fragment?

        fun anchorViewMap(): MutableMap<GuideView.Builder, Priority>

        fun onGuideClicked(clickedView: android.view.View)

        fun onShowGuideMaskLayer(guideMaskLayer: GuideMaskLayer)
    }

    interface Presenter {
        fun start()

        fun requestShowGuideMaskLayer()
    }
}
