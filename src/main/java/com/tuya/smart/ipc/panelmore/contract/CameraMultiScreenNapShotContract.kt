package com.tuya.smart.ipc.panelmore.contract

import android.graphics.Bitmap
import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel

/** The areas editor on the camera's last picture (detection areas, privacy areas). */
interface CameraMultiScreenNapShotContract {

    interface View {
        fun setRenderBitmap(bitmap: Bitmap)

        fun setMultipleDetectionAreasViewVisibility(visible: Boolean)

        fun updateItems(items: MutableList<CameraPolygonDetectionAreaBean>)

        fun notifyDataSetChanged()

        fun finish()
    }

    interface Model : IPanelMoreModel {
        fun isSupportMultipleDetectionAreas(): Boolean

        fun addItem(): Boolean

        fun canRemoveItem(): Boolean

        fun getData(width: Int, height: Int, callback: (isSupportMultiple: Boolean, mItems: MutableList<CameraPolygonDetectionAreaBean>) -> Unit)

        fun removeItem(): Boolean

        fun save()
    }
}
