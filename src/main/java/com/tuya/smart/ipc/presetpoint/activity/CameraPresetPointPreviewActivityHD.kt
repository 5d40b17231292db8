/*
 * Large-screen variant of the preset-point preview activity that hands orientation, screen-size,
 * full-screen and safe-area decisions to a `CameraPanelStyleDelegator` built around itself. On
 * each orientation switch it first lets the delegator switch, then resizes the window to the
 * screen size, then shows or hides the status bar. Screen width and height come from the
 * superclass in pad landscape and from the delegator otherwise.
 */
package com.tuya.smart.ipc.presetpoint.activity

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

class CameraPresetPointPreviewActivityHD : CameraPresetPointPreviewActivity(), FakeConfiguratorGetter,
    FakeConfigurator {

    /**
     * Created lazily on first use. `onCreate` touches it before calling super.
     */
    private val delegator by lazy {
        CameraPanelStyleDelegator<CameraPresetPointPreviewActivity>(this, this)
    }
    override fun getCustomPadStyleAdapter(): PadStyleAdapter? = delegator.getCustomPadStyleAdapter()

    /**
     * The order matters: the delegator switches first so the overridden screen-size getters report
     * the new layout before the window is resized.
     */
    override fun switchToLandscape() {
        delegator.switchToLandscape()
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    /**
     * In pad landscape this uses the superclass size; otherwise it uses the delegator's.
     */
    override fun getScreenWidth(): Int = if (isPadLandscape()) {
        super.getScreenWidth()
    } else {
        delegator.getScreenWidth()
    }

    override fun getScreenHeight(): Int = if (isPadLandscape()) {
        super.getScreenHeight()
    } else {
        delegator.getScreenHeight()
    }

    override fun operateWindowFullScreenFlag(): Boolean = delegator.operateWindowFullScreenFlag()

    override fun isPadLandscape(): Boolean = delegator.isPadLandscape()

    override fun getFakeConfigurator(): FakeConfigurator {
        return this
    }


    override fun fakeConfigurationChanged(isLandscape: Boolean) {
        TODO("Not yet implemented")
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return delegator.isDefaultScreenOrientation()
    }

    /**
     * The delegator is given the chance to act, but the params returned are the superclass's.
     */
    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    /**
     * Falls back to {0, 0} when the chosen helper returns null.
     */
    override fun getSafeAreaSize(context: Context?): IntArray {
        if (delegator.isPadLandscape()) {
            val size = DensityUtil.getAreaSize(context)
            return size ?: intArrayOf(0, 0)
        } else {
            val size = PadUtil.getSafeAreaSize(context)
            return size ?: intArrayOf(0, 0)
        }
    }

    /**
     * The delegator is set up before the superclass's `onCreate` runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    private fun showStatusBar(show: Boolean) {
        try {
            if (!show) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing without a window. Otherwise it sets the window's width and height from the
     * overridden screen-size getters.
     */
    private fun resetWindowSize() {
        if (window == null) {
            return
        }

        val params = window.attributes

        params.width = screenWidth

        params.height = screenHeight

        window.attributes = params
    }

}
