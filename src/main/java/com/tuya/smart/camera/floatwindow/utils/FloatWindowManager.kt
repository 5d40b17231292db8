package com.tuya.smart.camera.floatwindow.utils

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.base.model.TuyaCameraObjectManager
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.floatwindow.view.FloatCameraView
import com.tuya.smart.camera.floatwindow.view.FloatLayout
import com.tuya.smart.camera.middleware.p2p.ISyteNoCameraP2P

/**
 * The one floating window of a camera's live view: a FloatLayout over the screens holding a FloatCameraView,
 * fed by the camera's P2P session (shared with its panel through TuyaCameraObjectManager).
 */
object FloatWindowManager {
    private var floatLayout: FloatLayout? = null
    private var cameraView: FloatCameraView? = null
    private var camera: ISyteNoCameraP2P<Any>? = null
    private var devId: String? = null

    fun isPlayInFloatWindow(devId: String?): Boolean = floatLayout != null && devId != null && devId == this.devId

    /** Opens the window for the camera (closing one of another camera); false when the window can't be shown. */
    fun openFloatWindow(activity: Activity, devId: String): Boolean {
        if (isPlayInFloatWindow(devId)) {
            return true
        }
        closeFloatWindow()
        val layout = FloatLayout(activity.applicationContext)
        val view = FloatCameraView(activity.applicationContext)
        layout.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        if (!layout.addToWindow()) {
            return false
        }
        val status = TuyaCameraObjectManager.getInstance().getCameraObject(devId)
        var p2p: ISyteNoCameraP2P<Any>? = status?.cameraP2P
        if (p2p == null) {
            p2p = TuyaIPCSdk.getCameraInstance().createCameraP2P<ISyteNoCameraP2P<Any>>(devId)
            TuyaCameraObjectManager.getInstance().put(devId, p2p)
        }
        floatLayout = layout
        cameraView = view
        camera = p2p
        this.devId = devId
        p2p?.generateCameraView(view.getMonitor())
        val preview = object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {}
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}
        }
        if (p2p?.isConnecting == true) {
            p2p.startPreview(preview)
        } else {
            p2p?.connect(devId, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    p2p.startPreview(preview)
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {}
            })
        }
        view.onResume()
        return true
    }

    fun closeFloatWindow() {
        camera?.stopPreview(null)
        cameraView?.onPause()
        floatLayout?.removeFromWindow()
        floatLayout = null
        cameraView = null
        camera = null
        devId = null
    }
}
