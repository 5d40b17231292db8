/*
 * Turns a device add into a delayed scene recommendation dialog that appears after the device
 * panel closes. onDeviceAdd arms PanelActivityCallback, which calls onPanelClose. If the fragment
 * is visible, a main-thread message is posted; otherwise rdy holds the request until onResume sees
 * a visible container. The message handler first defers to a full loading view and retries 200 ms
 * after that view is dismissed. Otherwise it asks SceneRecommendationHandler for data and shows
 * the dialog from canShow.
 */
package com.tuya.smart.homepage.common.block.inner

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.api.MicroContext
import com.tuya.smart.homepage.api.VisibleContainer
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.popview.showDeviceRecommendationDialog
import com.tuya.smart.homepage.presenter.IDeviceAdd
import com.tuya.smart.homepage.simple.SimpleLifecycleWrapper
import com.tuya.smart.scene.recommend.api.ILoadDataListener
import com.tuya.smart.scene.recommend.api.IShowDialog
import com.tuya.smart.uispecs.component.ProgressUtils

class SceneRecommendManager(
    private val visibleContainer: VisibleContainer,
    private val fragment: Fragment,
    private val recommendationHandler: SceneRecommendationHandler): SimpleLifecycleWrapper(),
    OnPanelClose,
    IDeviceAdd {

    internal val dismissListener: DialogInterface.OnDismissListener by lazy {
        object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                sendMessageDelayed(200)
            }
        }
    }
    /**
     * Every message uses what 0 and is handled the same way; returning true marks it as consumed.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper()) {
            // When this returns true, the code relies on dismissListener to repost the message 200
            // ms after the loading view goes away, instead of showing the dialog now.
            if(ProgressUtils.setFullLoadingViewDismissListener(dismissListener)) {
                log("SceneRecommend", "wait until progress stop")
            } else {
                log("SceneRecommend", "rdy to show recommendation dialog")
                recommendationHandler.showDeviceSceneRecommendation(object :
                    ILoadDataListener {
                    override fun canShow(dialog: IShowDialog?) {
                        showDeviceRecommendationDialog(fragment, dialog)
                    }
                })
            }
            true
        }
    }

    private val callback by lazy {
        PanelActivityCallback(this)
    }
    private var rdy = false
    private var visible = false

    init {
        MicroContext.getApplication().registerActivityLifecycleCallbacks(callback)
        recommendationHandler.deviceAdd = this
    }

    /**
     * Pending what-0 messages are cleared first, so only the latest call's delay applies and
     * repeated triggers collapse into one run.
     */
    internal fun sendMessageDelayed(delay: Long) {
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, delay)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        log("SceneRecommend", "onDestroy => remove all")
        recommendationHandler.deviceAdd = null
        handler.removeMessages(0)
        // The callback is registered on the application, which outlives this fragment, so it must
        // be removed here.
        MicroContext.getApplication().unregisterActivityLifecycleCallbacks(callback)
    }

    override fun onDeviceAdd(deviceId: String?) {
        log("SceneRecommend", "start listen")
        callback.listen = true
    }

    override fun onPanelClose() {
        log("SceneRecommend", "panel closed")
        // rdy is true only while a panel close is waiting for the container to become visible
        // again.
        rdy = false
        if(visible) {
            sendMessageDelayed(500)
        } else {
            rdy = true
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        this.visible = false
    }

    /**
     * A pending panel close is replayed only when the container is visible. For example, a panel
     * that closed while the fragment was paused leaves rdy true, and the next visible resume posts
     * the 500 ms message.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (visibleContainer.isContainerVisible()) {
            this.visible = true
            if(rdy) {
                onPanelClose()
            }
        }
    }

}
