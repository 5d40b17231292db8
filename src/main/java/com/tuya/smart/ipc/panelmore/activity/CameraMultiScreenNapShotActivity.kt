package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.tuya.smart.camera.base.activity.BaseCameraActivity
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.tuya.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract
import com.tuya.smart.ipc.panelmore.presenter.ScreenMultiNapShotPresenter
import com.tuya.smart.ipc.panelmore.view.MultiScreenNapShotView

/**
 * The motion detection areas' editor (polygons, multi_motion_area): the camera's last picture with its
 * areas over it, moved and reshaped by touch; areas are added and removed where the camera takes several,
 * then saved to the camera.
 */
class CameraMultiScreenNapShotActivity : BaseCameraActivity(), CameraMultiScreenNapShotContract.View {
    private var mPresenter: ScreenMultiNapShotPresenter? = null

    companion object {
        fun getScreenNapShotActivityIntent(devId: String?, context: Context?): Intent {
            val intent = Intent(context, CameraMultiScreenNapShotActivity::class.java)
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_privacy_zone_setting)
        mPresenter = ScreenMultiNapShotPresenter(this, mDevId ?: "", this)
        val picture = findViewById<ImageView>(R.id.iv_nap_shot)
        // the areas are sized to the picture once it is laid out
        picture.post { mPresenter?.getData(picture.width, picture.height) }
        findViewById<View>(R.id.dtv_napshot_cancel).setOnClickListener { finish() }
        findViewById<View>(R.id.dtv_napshot_save).setOnClickListener { mPresenter?.save() }
        findViewById<View>(R.id.tv_area_add).setOnClickListener { mPresenter?.addItem() }
        findViewById<View>(R.id.tv_area_remove).setOnClickListener { mPresenter?.removeItem() }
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

    override fun setRenderBitmap(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.iv_nap_shot).setImageBitmap(bitmap)
    }

    override fun setMultipleDetectionAreasViewVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tv_area_add).visibility = visibility
        findViewById<View>(R.id.tv_area_remove).visibility = visibility
    }

    override fun updateItems(items: MutableList<CameraPolygonDetectionAreaBean>) {
        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).updateItems(items)
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).notifyDataSetChanged()
    }
}
