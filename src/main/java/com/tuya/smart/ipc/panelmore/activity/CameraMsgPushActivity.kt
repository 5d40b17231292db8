/*
 * Shows the message push settings list. onCreate builds a CameraMsgPushPresenter with the activity
 * as both its context and its view. Resume, pause and destroy calls, along with check, click and
 * switch events from the list, are passed on to that presenter after the base class has run.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tuya.smart.camera.base.activity.BaseListActivity
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.panelmore.presenter.CameraMsgPushPresenter

class CameraMsgPushActivity : BaseListActivity() {
    /**
     * Stays null until onCreate, so any event that arrives earlier is dropped by the null-checked
     * calls.
     */
    private var mPresenter: CameraMsgPushPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = CameraMsgPushPresenter(this, this, mDevId)
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun getActivityTitle(): String {
        return getString(R.string.ipc_message_push_setting)
    }

    override fun onChecked(id: String, isChecked: Boolean) {
        mPresenter?.onChecked(id, isChecked)
    }

    override fun onClick(id: String) {
        mPresenter?.onClick(id)
    }

    override fun onSwitched(id: String, isOpen: Boolean) {
        mPresenter?.onSwitched(id, isOpen)
    }

    companion object {
        @JvmStatic fun getGotoCameraMsgPushActivityIntent(devId: String, context: Context): Intent {
            val intent = Intent(context, CameraMsgPushActivity::class.java)
            // The device id travels under this extra key; the mDevId used in onCreate comes from
            // the base class.
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }
}
