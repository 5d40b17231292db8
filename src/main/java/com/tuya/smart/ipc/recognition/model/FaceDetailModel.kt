/*
 * Loads face records for one face id page by page, and renames or deletes records, posting each
 * success through resultSuccess with one of the message codes below. index is the running offset
 * sent as the start of the next page, and beanList accumulates every page loaded so far, so
 * repeated getMoreRecord calls continue from where the last one ended and report the whole
 * accumulated list. Failure callbacks post nothing. onDestroy releases the AIBusiness before the
 * base cleanup.
 */
package com.tuya.smart.ipc.recognition.model

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.base.utils.FamilyManagerUtils
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean
import com.tuya.smart.ipc.recognition.business.AIBusiness

class FaceDetailModel(context: Context?, devId: String?, handler: SafeHandler?) : BaseFaceModel(context, devId, handler) {

    companion object {
        const val MSG_GET_MORE_FACE_SUCCESS = 101
        const val MSG_GET_MORE_FACE_SUCCESS_HAVE_MORE = 100
        const val MSG_RENAME_SUCCESS = 102
        const val MSG_DELETE_FACE_RECORD_SUCCESS = 103
        /**
         * Page size sent with each request and the divisor in the more-pages test.
         */
        private const val FACE_LIMIT = 30
    }
    /**
     * Offset of the next page, advanced by the count of parsed records; it is never reset in this
     * class, so it carries over between calls whatever id is passed.
     */
    private var index = 0
    private var beanList = arrayListOf<FaceRecordAllBean>()

    private val aiBusiness = AIBusiness()

    fun getMoreRecord(id: String) {
        aiBusiness.getRecordByFaceID(FamilyManagerUtils.getCurrentHomeId(), id, index, FACE_LIMIT, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                var faceRecordAllBeans: List<FaceRecordAllBean>? = null
                try {
                    // If datas is missing, parseArray yields null and the !! throws; the catch
                    // then leaves faceRecordAllBeans null, index unchanged and no message posted.
                    faceRecordAllBeans = JSON.parseArray(jsonObject?.getString("datas"), FaceRecordAllBean::class.java)
                    index += faceRecordAllBeans!!.size
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (faceRecordAllBeans != null) {
                    // The full beanList, not just the new page, is posted on each success.
                    beanList.addAll(faceRecordAllBeans)
                    // "Have more" needs a non-empty total made of full pages. Example: 30 then 60
                    // gives true then true; 45 gives false. The first full page of 30 already
                    // reports more.
                    if (index % FACE_LIMIT == 0 && index > 0) {
                        resultSuccess(MSG_GET_MORE_FACE_SUCCESS_HAVE_MORE, beanList)
                    } else {
                        resultSuccess(MSG_GET_MORE_FACE_SUCCESS, beanList)
                    }
                }
            }

            override fun onFailure(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
            }
        })
    }

    fun renameFace(name: String, id: String) {
        aiBusiness.renameAquaintanceFace(FamilyManagerUtils.getCurrentHomeId(), name, id, object : Business.ResultListener<Boolean> {
            override fun onSuccess(businessResponse: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                // The payload is the name that was requested, not a value read from the response.
                resultSuccess(MSG_RENAME_SUCCESS, name)
            }

            override fun onFailure(businessResponse: BusinessResponse?, aBoolean: Boolean?, s: String?) {

            }
        })
    }

    fun deleteFaceRecord(faceIds: String) {
        aiBusiness.deleteRecordByFaceID(FamilyManagerUtils.getCurrentHomeId(), faceIds, object : Business.ResultListener<Boolean> {
            override fun onSuccess(businessResponse: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                // faceIds goes to the request as one string; success posts payload 0.
                resultSuccess(MSG_DELETE_FACE_RECORD_SUCCESS, 0)
            }

            override fun onFailure(businessResponse: BusinessResponse?, aBoolean: Boolean?, s: String?) {
            }
        })
    }

    override fun onDestroy() {
        // The AIBusiness is destroyed before the base class cleanup runs.
        aiBusiness.onDestroy()
        super.onDestroy()
    }
}
