/*
 * Keeps an in-memory list of up to four privacy regions for one camera, loaded from and saved to
 * the "multi_privacy_area" DP. getData must run first: it records the preview size, rebuilds the
 * list from the camera's current DP value and hands the live list to its callback. addItem and
 * removeItem then edit that list and move the single selection. save serializes every region into
 * one JSON array, publishes it, and reports success through MSG_SCREENSHOT_SET.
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

class CameraPrivacyZoneSettingModel(ctx: Context, devId: String, handler: SafeHandler)
    : BasePanelMoreModel(ctx, devId, handler), CameraMultiScreenNapShotContract.Model {

    /**
     * Wrapped regions in display order; getData hands this same instance to its callback, so the
     * caller sees later adds and removals without another call.
     */
    private val mItems = mutableListOf<CameraPolygonDetectionAreaBean>()

    /**
     * Preview size set by getData; while either value is still zero, addItem refuses to add, since
     * new regions are sized from these.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private var isPolygon = false

    init {
        mMQTTCamera?.let {
            // Read once here; getData, addItem and the fallback region all copy this into ispoly,
            // overriding whatever the stored DP said.
            isPolygon = it.querySupportByDPCode("ipc_privacy_polygon")
        }
    }

    companion object {
        private const val TAG = "CameraPrivacyZoneSettingModel"
        const val MSG_SCREENSHOT_SET = 10001
    }

    override fun isSupportMultipleDetectionAreas(): Boolean {
        return true
    }

    override fun addItem(): Boolean {
        if ((mWidth <= 0) or (mHeight <= 0)) {
            return false
        }

        // Caps the list at four regions: with four present, a further add returns false.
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
        // At least one region must remain, so a single region cannot be removed.
        return mItems.size > 1
    }

    override fun getData(width: Int, height: Int, callback: (isSupportMultiple: Boolean, mItems: MutableList<CameraPolygonDetectionAreaBean>) -> Unit) {
        mWidth = width
        mHeight = height
        mItems.clear()
        mMQTTCamera?.let {
            if (it.querySupportByDPCode("multi_privacy_area")) {
                try {
                    val keyArray = it.queryValueByDPCode("multi_privacy_area", JSONArray::class.java)
                    L.i(TAG, "getData: $keyArray, isPolygon: $isPolygon, isMultiple: ${isSupportMultipleDetectionAreas()}")
                    keyArray?.let { array ->
                        var index = 0
                        array.forEach { item ->
                            val camera = JSON.parseObject(item.toString(), CameraMotionRegionBean::class.java)
                            camera.ispoly = if (isPolygon) 1 else 0
                            CameraPolygonDetectionAreaBean.initWithSize(width, height, camera)?.let {
                                // Selection follows the entry's position in the DP array: with
                                // three entries, only the one at index 2 is selected.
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
                // An empty, missing or unparsable DP value gets one selected default region,
                // provided initWithSize returns one.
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
                // Without the DP, or without a camera below, the callback still fires with false
                // and an empty list.
                callback.invoke(false, mItems)
            }
        } ?: kotlin.run {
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
            // After removal the last region becomes selected; canRemoveItem ensured at least two
            // existed, so one is left and this index is valid.
            mItems[mItems.size - 1].isSelected = true
            return true
        }
        return false
    }

    override fun save() {
        mMQTTCamera?.let {
            if (it.querySupportByDPCode("multi_privacy_area") && mItems.size > 0) {
                val dpJsonArray = org.json.JSONArray()
                mItems.forEach { item ->
                    val dpMotion = item.cameraMotionRegionBean
                    dpMotion?.run {
                        val dpOneStr = JSON.toJSONString(this)
                        // fastjson turns each bean into a string that org.json reparses, so the DP
                        // carries an array of objects rather than strings.
                        val dpMotionObject = JSONObject(dpOneStr)
                        dpJsonArray.put(dpMotionObject)
                    }
                }
                L.i(TAG, "save:$dpJsonArray")
                mMQTTCamera?.publishDP("multi_privacy_area", dpJsonArray.toString(),
                    object : IPublishDpsCallback {
                        override fun onPublishDpsSuccess() {
                            resultSuccess(MSG_SCREENSHOT_SET, null)
                        }

                        override fun onPublishDpsFail(errorCode: String, errorMsg: String) {

                        }

                    })
            }
        }
    }
}
