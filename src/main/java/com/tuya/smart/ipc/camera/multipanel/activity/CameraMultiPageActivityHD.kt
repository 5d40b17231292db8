/*
 * Tablet-style variant of CameraMultiPageActivity that forwards panel-style, orientation and
 * screen-size queries to a CameraPanelStyleDelegator. Screen width and height come from the base
 * class in pad landscape and from the delegator otherwise. Switching orientation first updates the
 * delegator, then resizes the window from those dimensions and shows or hides the status bar. The
 * presenter doubles as the FakeConfigurator.
 */
package com.tuya.smart.ipc.camera.multipanel.activity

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

class CameraMultiPageActivityHD : CameraMultiPageActivity(), FakeConfiguratorGetter {

    /**
     * Created lazily on first access; onCreate touches it before super.onCreate, so it exists
     * before any base-class setup calls these overrides.
     */
    private val delegator: CameraPanelStyleDelegator<CameraMultiPageActivityHD> by lazy {
        CameraPanelStyleDelegator(this, this)
    }


    override fun getCustomPadStyleAdapter(): PadStyleAdapter? {
        return delegator.customPadStyleAdapter
    }

    override fun getFakeConfigurator(): FakeConfigurator {
        // The !! throws NullPointerException if this is called while mPresenter is still null.
        return mPresenter!!
    }

    override fun getLayoutParamsForVideoView(portrait: Boolean): RelativeLayout.LayoutParams {
        // The delegator's return value is not used; the layout params returned are the base
        // class's.
        delegator.getLayoutParamsForVideoViewNew(this, portrait)
        return super.getLayoutParamsForVideoView(portrait)
    }

    override fun getSafeAreaSize(context: Context?): IntArray {
        val padSize = if (delegator.isPadLandscape) {
            DensityUtil.getAreaSize(context)
        } else {
            PadUtil.getSafeAreaSize(context)
        }
        // A null size falls back to {0, 0}, so callers always receive a two-element array.
        return if (padSize == null) {
            intArrayOf(0, 0)
        } else padSize
    }

    override fun getScreenHeight(): Int {
        // In pad landscape the base class measures the screen; otherwise the delegator's value is
        // used.
        return if (isPadLandscape){
            super.getScreenHeight()
        }else{
            delegator.screenHeight
        }
    }

    override fun getScreenWidth(): Int {
        return if (isPadLandscape){
            super.getScreenWidth()
        }else{
            delegator.screenWidth
        }
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return delegator.isDefaultScreenOrientation
    }

    override fun isPadLandscape(): Boolean {
        return delegator.isPadLandscape
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        delegator.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun operateWindowFullScreenFlag(): Boolean {
        return delegator.operateWindowFullScreenFlag()
    }

    override fun switchToLandscape() {
        delegator.switchToLandscape()
        // This runs after the delegator switch, so screenWidth and screenHeight, which depend on
        // delegator.isPadLandscape, are read once the delegator has handled the change.
        resetWindowSize()
        showStatusBar(false)
    }

    override fun switchToPortrait() {
        delegator.switchToPortrait()
        resetWindowSize()
        showStatusBar(true)
    }

    private fun resetWindowSize(){
        // With no window attached, resizing is skipped.
        if (window == null) {
            return
        }
        val layoutParams = window.attributes
        layoutParams.width = screenWidth
        layoutParams.height = screenHeight
        // The modified attributes are assigned back so that the window applies the new size.
        window.attributes = layoutParams
    }

    private fun showStatusBar(isShow: Boolean){
        // Any exception while changing the flags is printed and the orientation switch continues.
        try {
            if (isShow){
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }else{
                // FULLSCREEN hides the status bar in landscape, and SYSTEM_UI_FLAG_VISIBLE clears
                // the flags in portrait.
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
