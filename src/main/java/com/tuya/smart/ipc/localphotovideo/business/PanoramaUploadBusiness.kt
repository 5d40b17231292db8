/*
 * Sends two session-bound panorama API requests at version 1.0 through the Business base class's
 * asyncRequest. It also holds an upload Call created elsewhere, so that one cancelAll stops both
 * kinds of work.
 */
package com.tuya.smart.ipc.localphotovideo.business

import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.ipc.localphotovideo.bean.UploadUrlGetBean
import okhttp3.Call

class PanoramaUploadBusiness : Business() {

    /**
     * Set through setUploadCall. Null means there is nothing extra to cancel, and a new call
     * replaces the old one without cancelling it.
     */
    private var uploadCall: Call? = null

    fun setUploadCall(call: Call?) {
        uploadCall = call
    }

    override fun cancelAll() {
        super.cancelAll()
        // The base requests are cancelled first, then the held call; a null call is skipped.
        uploadCall?.cancel()
    }

    companion object {
        const val API_PTZ_PANORAMA_URL_GET = "tuya.m.ipc.ptz.panoramic.upload.url.get"
        const val API_PTZ_PANORAMA_INFO_UPLOAD = "tuya.m.ipc.ptz.panoramic.info.upload"
    }

    fun getPanoramaUploadUrl(devId: String, listener: ResultListener<UploadUrlGetBean>) {
        val apiParams = ApiParams(API_PTZ_PANORAMA_URL_GET, "1.0")
        apiParams.isSessionRequire = true
        apiParams.putPostData("devId", devId)
        asyncRequest(apiParams, UploadUrlGetBean::class.java, listener)
    }

    fun uploadPanoramaInfo(params: Map<String, Any>, listener: ResultListener<Boolean>) {
        val apiParams = ApiParams(API_PTZ_PANORAMA_INFO_UPLOAD, "1.0")
        apiParams.isSessionRequire = true
        // Each map entry becomes one post field.
        for((key, value) in params) {
            apiParams.putPostData(key, value)
        }
        asyncRequest(apiParams, Boolean::class.java, listener)
    }
}
