/*
 * Full-screen editor that shows the last device snapshot with polygon detection areas drawn over
 * it. onCreate sets the layout, then creates the presenter, which loads the snapshot bitmap at
 * once, then runs initView. initView waits for the image view's layout so the presenter can scale
 * the stored areas to its real pixel size. The presenter answers through setRenderBitmap and
 * updateItems. Save goes to the presenter, and Cancel just closes the screen.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.tuya.smart.camera.base.activity.BaseCameraActivity
import com.tuya.smart.camera.base.utils.StatusBarCompat
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.tuya.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract
import com.tuya.smart.ipc.panelmore.view.MultiScreenNapShotView

/**
 * @description 设备离界截图(多边）
 */
class CameraOutOffBoundsSetActivity : BaseCameraActivity(), CameraOutOffBoundsSetContract.View {
    private var mPresenter: CameraOutOffBoundsSetPresenter? = null
    private var mItems: MutableList<CameraPolygonDetectionAreaBean> = mutableListOf()
    companion object {
        private const val TAG = "CameraOutOffBoundsSetActivity"
        @JvmStatic
        fun getCameraOutOffBoundsSetActivityIntent(
            devId: String?,
            context: Context?
        ): Intent {
            val intent = Intent(context, CameraOutOffBoundsSetActivity::class.java)
            // Only the device id is sent in the intent; a null id or context is passed on as
            // given.
            intent.putExtra("extra_camera_uuid", devId)
            return intent
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        StatusBarCompat.setStatusBarColor(this, -15329245)
        val contentChild = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        // Lets the content draw under the status bar, so together with the full-screen flag the
        // snapshot can use the whole screen.
        contentChild.fitsSystemWindows = false
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // post runs after layout, so width and height are the measured size of the image view and
        // not 0, as they would be during onCreate.
        findViewById<ImageView>(R.id.iv_nap_shot).post(object:Runnable{
            override fun run() {
                mPresenter?.getData(findViewById<ImageView>(R.id.iv_nap_shot).width,findViewById<ImageView>(R.id.iv_nap_shot).height)
            }
        })
        findViewById<TextView>(R.id.dtv_napshot_cancel).setOnClickListener (object : View.OnClickListener{
            override fun onClick(it: View) {
                this@CameraOutOffBoundsSetActivity.finish()
            }
        })

        // Save does not close the screen here; the presenter finishes the activity only when the
        // publish succeeds.
        findViewById<TextView>(R.id.dtv_napshot_save).setOnClickListener (object : View.OnClickListener{
            override fun onClick(it: View) {
                mPresenter?.save()
            }
        })

    }

    /**
     * Clears full-screen instead of setting a bar colour; initView sets FLAG_FULLSCREEN again
     * itself.
     */
    override fun initSystemBarColor() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_out_off_bounds_set)
        // This must come after setContentView, because the presenter's constructor calls
        // setRenderBitmap at once, and that looks up the image view.
        mPresenter = CameraOutOffBoundsSetPresenter(this, mDevId, this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun setRenderBitmap(origin: Bitmap?) {
        findViewById<ImageView>(R.id.iv_nap_shot).setImageBitmap(origin)
    }

    override fun updateItems(items: MutableList<CameraPolygonDetectionAreaBean>) {
        // Keeps the model's own list instance, not a copy; save serialises the beans in that same
        // list.
        mItems = items
        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).updateItems(mItems)
        // updateItems hands over the list, and notifyDataSetChanged then asks the overlay to
        // redraw with it.
        findViewById<MultiScreenNapShotView>(R.id.view_multi_screen_nap_shot).notifyDataSetChanged()
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun isDefaultScreenOrientation(): Boolean {
        // false opts this screen out of the base activity's default orientation handling.
        return false
    }

}
