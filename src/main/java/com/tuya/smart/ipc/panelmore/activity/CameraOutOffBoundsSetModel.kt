/*
 * Reads and writes the out_off_bounds_set data point as a list of polygon areas scaled to the
 * on-screen snapshot. getData parses the stored JSON array into area beans sized to the given
 * width and height. If nothing usable is stored, it adds one empty area, then hands the list to
 * the callback. save serialises each bean's region back to JSON and publishes it, and on success
 * resultSuccess reports MSG_SCREENSHOT_SET. Both calls share mItems, so save writes whatever list
 * getData last built, with any changes made to it since.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.smart.camera.utils.L
import com.tuya.smart.ipc.panelmore.bean.CameraMotionRegionBean
import com.tuya.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean
import com.tuya.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract
import com.tuya.smart.ipc.panelmore.model.BasePanelMoreModel

import org.json.JSONObject

/**
 * @description 设备离界截图 多边形 ‘out_off_bounds_set’
 */
class CameraOutOffBoundsSetModel(ctx: Context?, devId: String?, handler: SafeHandler?) :
    BasePanelMoreModel(ctx, devId, handler), CameraOutOffBoundsSetContract.Model {
    /**
     * Last view size passed to getData; every area is scaled against it.
     */
    private var mWidth = 0
    private var mHeight = 0
    private val mItems = mutableListOf<CameraPolygonDetectionAreaBean>()
    /**
     * Always true, so every region is tagged with ispoly = 1.
     */
    private val isPolygon = true
    companion object {
        private const val TAG = "CameraOutOffBoundsSetModel"
        /**
         * Message code the presenter waits for before it closes the editor.
         */
        const val MSG_SCREENSHOT_SET = 10001
    }

    override fun getData(
        width: Int,
        height: Int,
        callback: ((MutableList<CameraPolygonDetectionAreaBean>) -> Unit)?
    ) {
        mWidth = width
        mHeight = height
        // Cleared first so a repeated call rebuilds the list instead of appending to it; the same
        // list instance goes to every callback.
        mItems.clear()
        // When the device lacks this data point, the callback still runs, with the empty list.
        if (mMQTTCamera?.querySupportByDPCode("out_off_bounds_set") == true) {
            try {
                val data =
                    mMQTTCamera?.queryValueByDPCode("out_off_bounds_set", JSONArray::class.java)
                L.i(TAG,"getData: $data")
                data.let {
                    // Each array entry is parsed on its own; with three stored regions, for
                    // example, only the entry at index 2 starts selected.
                    it?.forEachIndexed { index, any ->
                        val motionRegionBean =
                            JSON.parseObject<CameraMotionRegionBean>(any.toString(), CameraMotionRegionBean::class.java)
                        motionRegionBean.ispoly = if (isPolygon) 1 else 0
                        val polygonDetectionAreaBean = CameraPolygonDetectionAreaBean.initWithSize(mWidth, mHeight,motionRegionBean)
                        // initWithSize may return null, and then that region is skipped.
                        polygonDetectionAreaBean?.run {
                            this.isSelected = index == it.size - 1
                            mItems.add(this)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                L.i(TAG,"getData json parse error")
                e.printStackTrace()
            }
            // 如果当前为空，则初始化一个面板
            if (mItems.size == 0) {
                // A default-constructed region gives one selected starting area, so the editor
                // opens with something unless initWithSize returns null.
                val motionRegionBean = CameraMotionRegionBean()
                motionRegionBean.ispoly = if (isPolygon) 1 else 0
                val polygonDetectionAreaBean = CameraPolygonDetectionAreaBean.initWithSize(mWidth, mHeight,motionRegionBean)
                polygonDetectionAreaBean?.run {
                    this.isSelected = true
                    mItems.add(this)
                }
            }
            callback?.invoke(mItems)
        } else {
            callback?.invoke(mItems)
        }
    }

    override fun save() {
        if (mMQTTCamera?.querySupportByDPCode("out_off_bounds_set") == true) {
            // An empty list publishes nothing and sends no success message, so the screen stays
            // open.
            if (mItems.size > 0) {
                val jsonArray = org.json.JSONArray()
                for (polygonDetectionAreaBean in mItems) {
                    val motionRegionBean = polygonDetectionAreaBean.cameraMotionRegionBean
                    // Areas without a region bean are left out of the published array.
                    motionRegionBean?.run {

                        // The bean is serialised to a string and reparsed, because the published
                        // array is an org.json JSONArray.
                        val jsonString = JSON.toJSONString(motionRegionBean)
                        val jsonObject = JSONObject(jsonString)
                        jsonArray.put(jsonObject)
                    }
                }
                L.i(TAG,"save:$jsonArray")
                saveScreenSet(jsonArray.toString(), MSG_SCREENSHOT_SET)
            }
        }
    }


    /**
     * 保存
     *
     * @param json
     * @param msgCode
     */
    private fun saveScreenSet(json: String?, msgCode: Int) {
        // On success, resultSuccess reports msgCode, which the presenter handles by closing the
        // editor.
        mMQTTCamera?.publishDP("out_off_bounds_set", json, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                resultSuccess(msgCode, null)
            }

            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
            }
        })
    }

}
