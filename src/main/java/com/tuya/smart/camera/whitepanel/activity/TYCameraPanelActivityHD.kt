/*
 * Camera panel activity that hands layout and orientation work to a CameraPanelStyleDelegator and
 * serves as a FakeConfiguratorGetter backed by its presenter. Screen size and safe-area queries
 * use the superclass or DensityUtil when isPadLandscape is true, and the delegator or PadUtil
 * otherwise. Each orientation switch first lets the delegator act, then resizes the window to the
 * chosen screen size and toggles the status bar. The delegator must receive onCreate before the
 * superclass does.
 */
package com.tuya.smart.camera.whitepanel.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.tuya.smart.camera.base.pad.CameraPanelStyleDelegator
import com.tuya.smart.camera.base.pad.FakeConfigurator
import com.tuya.smart.camera.base.pad.FakeConfiguratorGetter
import com.tuya.smart.camera.uiview.utils.DensityUtil
import com.syteno.stencil.base.activity.PadStyleAdapter
import com.syteno.stencil.utils.PadUtil

class TYCameraPanelActivityHD : TYCameraPanelActivity(), FakeConfiguratorGetter {
    /**
     * Built lazily on first use, once the activity object exists; this activity is passed for both
     * constructor arguments.
     */
    private val delegator by lazy { CameraPanelStyleDelegator(this, this) }

    override fun isPadLandscape() = delegator.isPadLandscape()

    override fun isDefaultScreenOrientation(): Boolean {
        return delegator.isDefaultScreenOrientation()
    }

    override fun getScreenWidth(): Int {
        return if (isPadLandscape()) super.getScreenWidth()
        else delegator.getScreenWidth()
    }

    override fun getScreenHeight(): Int {
        return if (isPadLandscape()) super.getScreenHeight()
        else delegator.getScreenHeight()
    }

    override fun getCustomPadStyleAdapter(): PadStyleAdapter {
        return delegator.getCustomPadStyleAdapter()
    }

    override fun getSafeAreaSize(context: Context?): IntArray {
        return if (isPadLandscape())
            // A null result from either utility falls back to a zero width and height rather than
            // propagating null.
            DensityUtil.getAreaSize(context) ?: intArrayOf(0, 0)
        else
            PadUtil.getSafeAreaSize(context) ?: intArrayOf(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever the delegator sets up is in place before the
        // base activity's onCreate runs.
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun operateWindowFullScreenFlag(): Boolean {
        return delegator.operateWindowFullScreenFlag()
    }

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // The delegator's return value is discarded, and the params come from the superclass, so
        // this call matters only for its side effects.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        // Applied after the delegator switches, so the window takes the width and height that
        // getScreenWidth and getScreenHeight report for the new mode.
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    private fun resetWindowSize() {
        // Without a window there is nothing to resize, so the method returns early.
        val window = window ?: return
        with(window) {
            val lp = attributes
            lp.width = screenWidth
            lp.height = screenHeight
            // Reassigning attributes is what pushes the changed width and height to the window;
            // editing lp alone does not.
            attributes = lp
        }
    }

    private fun showStatusBar(isShow: Boolean) {
        try {
            if (isShow) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            } else {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getFakeConfigurator(): FakeConfigurator {
        // Throws if mPresenter is still null, so this may only be called once the presenter
        // exists.
        return mPresenter!!
    }
}
