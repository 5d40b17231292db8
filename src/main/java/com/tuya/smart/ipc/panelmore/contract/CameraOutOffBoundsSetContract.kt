package com.tuya.smart.ipc.panelmore.contract

import android.graphics.Bitmap
import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel

/** The cross-line detection's area editor on the camera's last picture (out_off_bounds_set). */
interface CameraOutOffBoundsSetContract {

    interface View {
        fun setRenderBitmap(origin: Bitmap?)

        fun updateItems(items: MutableList<CameraPolygonDetectionAreaBean>)

        fun finish()
    }

    interface Model : IPanelMoreModel {
        fun getData(width: Int, height: Int, callback: ((MutableList<CameraPolygonDetectionAreaBean>) -> Unit)?)

        fun save()
    }
}
