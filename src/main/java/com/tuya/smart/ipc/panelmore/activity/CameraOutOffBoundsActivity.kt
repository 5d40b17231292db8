/*
 * Shows the cross-line detection settings list. It hands clicks, switches and the resume, pause
 * and destroy calls to a CameraOutOffBoundsPresenter created in onCreate, with the activity as
 * context and view.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tuya.smart.camera.base.activity.BaseListActivity
import com.tuya.smart.ipc.camera.ui.R

class CameraOutOffBoundsActivity : BaseListActivity() {

    /**
     * Null before onCreate, so every forwarding call is skipped until then.
     */
    private var mPresenter: CameraOutOffBoundsPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = CameraOutOffBoundsPresenter(this, this, mDevId)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_cross_line_detection)
    }

    /**
     * Check events are ignored on this screen; only clicks and switches reach the presenter.
     */
    override fun onChecked(id: String, isChecked: Boolean) {}

    override fun onClick(id: String) {
        mPresenter?.onClick(id)
    }

    override fun onSwitched(id: String, isOpen: Boolean) {
        mPresenter?.onSwitched(id, isOpen)
    }

    companion object {

        @JvmStatic
        fun getCameraOutOffBoundsActivityIntent(devId: String, activity: Context): Intent {
            val intent = Intent(activity, CameraOutOffBoundsActivity::class.java)
            // Uses the same extra key as CameraMsgPushActivity for the device id.
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

}
