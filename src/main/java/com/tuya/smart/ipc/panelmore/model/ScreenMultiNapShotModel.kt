/*
 * Keeps an editable list of up to four regions, read from and written back to the
 * "multi_motion_area" DP. Callers run getData first to supply the preview size and receive the
 * live list. They then edit it with addItem, removeItem and canRemoveItem, keeping one region
 * selected at a time. Finally save publishes all regions as one JSON array. Polygon mode comes
 * from support for "ipc_polygon_switch" at construction, and multiple regions are reported only
 * when the camera supports "ipc_detection_area".
 */
package com.tuya.smart.ipc.panelmore.model

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.smart.camera.utils.L
import com.tuya.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.tuya.smart.ipc.panelmore.contract.CameraMultiScreenNapShotContract

import org.json.JSONObject

class ScreenMultiNapShotModel(ctx: Context, devId: String, handler: SafeHandler) : BasePanelMoreModel(ctx, devId, handler), CameraMultiScreenNapShotContract.Model {

    /**
     * Regions in order; the same list object reaches getData's callback, so edits here show up for
     * the caller directly.
     */
    private val mItems = mutableListOf<CameraPolygonDetectionAreaBean>()

    /**
     * Zero until getData runs; addItem sizes new regions from both and refuses while either is not
     * positive.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private var isPolygon = false

    companion object {
        private const val TAG = "ScreenMultiNapShotModel"
        const val MSG_SCREENSHOT_SET = 10001
    }

    init {
        mMQTTCamera?.let {
            isPolygon = it.querySupportByDPCode("ipc_polygon_switch")
        }
    }

    override fun isSupportMultipleDetectionAreas(): Boolean {
        // False when there is no camera; getData passes this value to its callback only when the
        // region DP is supported.
        return mMQTTCamera?.querySupportByDPCode("ipc_detection_area") ?: false
    }

    override fun addItem(): Boolean {
        if ((mWidth <= 0) or (mHeight <= 0)) {
            return false
        }

        // With four regions present, addItem returns false and the list is unchanged.
        if (mItems.size >= 4) {
            return false
        }
        val camera = CameraMotionRegionBean()
        camera.ispoly = if (isPolygon) 1 else 0
        val newItem = CameraPolygonDetectionAreaBean.initWithSize(
            mWidth,
            mHeight,
            camera
        )

        newItem?.let {
            mItems.add(it)
            // Deselects every older region so the new one is the sole selection.
            mItems.forEach { item ->
                item.isSelected = item == newItem
            }
            return true
        }
        return false
    }

    override fun canRemoveItem(): Boolean {
        if (mItems.isEmpty()) {
            return false
        }
        return mItems.size > 1
    }

    override fun getData(width: Int, height: Int, callback: (isSupportMultiple: Boolean, mItems: MutableList<CameraPolygonDetectionAreaBean>) -> Unit) {
        mWidth = width
        mHeight = height
        mItems.clear()
        mMQTTCamera?.let {
            if (it.querySupportByDPCode("multi_motion_area")) {
                try {
                    val keyArray = it.queryValueByDPCode("multi_motion_area", JSONArray::class.java)
                    L.i(TAG, "getData: $keyArray, isPolygon: $isPolygon, isMultiple: ${isSupportMultipleDetectionAreas()}")
                    keyArray?.let { array ->
                        var index = 0
                        array.forEach { item ->
                            val camera = JSON.parseObject(item.toString(), CameraMotionRegionBean::class.java)
                            // The stored ispoly is replaced by the flag read at construction.
                            camera.ispoly = if (isPolygon) 1 else 0
                            CameraPolygonDetectionAreaBean.initWithSize(width, height, camera)?.let {
                                // Only the entry at the end of the DP array is selected; for two
                                // entries, that is index 1.
                                it.isSelected = index == array.size - 1
                                mItems.add(it)
                            }
                            index++
                        }
                    }
                } catch (e: Exception) {
                    L.i(TAG, "getData json parse error")
                    e.printStackTrace()
                }
                // If nothing was loaded, because the value was empty, absent or failed to parse,
                // one selected default region is added.
                if (mItems.size == 0) {
                    val camera = CameraMotionRegionBean()
                    camera.ispoly = if (isPolygon) 1 else 0
                    CameraPolygonDetectionAreaBean.initWithSize(
                        width, height,
                        camera
                    )?.let {
                        it.isSelected = true
                        mItems.add(it)
                    }
                }
                callback.invoke(isSupportMultipleDetectionAreas(), mItems)
            }else {
                callback.invoke(false, mItems)
            }
        } ?: kotlin.run {
            // No camera: the callback gets false and an empty list.
            callback.invoke(false, mItems)
        }
    }

    override fun removeItem(): Boolean {
        if (!canRemoveItem()) {
            return false
        }
        val item = mItems.find {
            it.isSelected
        }
        item?.let {
            mItems.remove(item)
            // The first selected region is dropped and whichever region is now last gets selected;
            // removing the second of three selects the third.
            mItems[mItems.size - 1].isSelected = true
            return true
        }
        return false
    }

    override fun save() {
        mMQTTCamera?.let {
            // Nothing is published when the DP is unsupported or the list is empty.
            if (it.querySupportByDPCode("multi_motion_area") && mItems.size > 0) {
                val dpJsonArray = org.json.JSONArray()
                mItems.forEach { item ->
                    val dpMotion = item.cameraMotionRegionBean
                    dpMotion?.run {
                        val dpOneStr = JSON.toJSONString(this)
                        // fastjson serializes the bean and org.json reparses it, so each array
                        // element is a JSON object.
                        val dpMotionObject = JSONObject(dpOneStr)
                        dpJsonArray.put(dpMotionObject)
                    }
                }
                L.i(TAG, "save:$dpJsonArray")
                mMQTTCamera?.publishDP("multi_motion_area", dpJsonArray.toString(),
                    object : IPublishDpsCallback {
                        override fun onPublishDpsSuccess() {
                            // Success reaches the handler as MSG_SCREENSHOT_SET with no payload.
                            resultSuccess(MSG_SCREENSHOT_SET, null)
                        }

                        override fun onPublishDpsFail(errorCode: String, errorMsg: String) {

                        }

                    })
            }
        }
    }
}
