/*
 * Fetches face recognition data, namely the AI service status for the device, the count of
 * unconfirmed faces and the list of known faces for the current home, and deletes or merges faces.
 * Each success is posted through resultSuccess with one of the message codes below. Known faces
 * are converted into FaceDetectItem objects held in faceDetectItemList, which every successful
 * fetch clears and refills. getFaceList's from argument only chooses which message code reports
 * the list. Failure callbacks post nothing, and deleteFace only logs them.
 */
package com.tuya.smart.ipc.recognition.model

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.base.utils.FamilyManagerUtils
import com.tuya.smart.camera.utils.L
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.tuya.smart.ipc.recognition.business.AIBusiness

class FaceRecognitionModel(context: Context?, devId: String?, handler: SafeHandler?) : BaseFaceModel(context, devId, handler) {

    /**
     * Cleared and refilled by each successful getFaceList, so it holds only the latest response.
     */
    private var faceDetectItemList = arrayListOf<FaceDetectItem>()
    private val aiBusiness = AIBusiness()

    companion object {
        const val TAG = "FaceRecognitionModel"
        const val MSG_AI_GET_SERVICE_SUCCESS = 102
        const val MSG_AI_GET_FACE_NUM_SUCCESS = 100
        const val MSG_AI_GET_FACE_LIST_SUCCESS = 101
        const val MSG_AI_UPDATE_FACE_LIST_SUCCESS = 106
        const val MSG_AI_DELETE_FACE_SUCCESS = 104
        const val MSG_AI_MERGE_FACE_SUCCESS = 105
    }

    fun getServiceState() {
        // Unlike the other requests, this one is keyed by the device id from mDeviceBean rather
        // than the current home id; the status bean is posted as received, even when null.
        aiBusiness.getAIServiceStatue(mDeviceBean.devId, object : Business.ResultListener<FaceServiceStatueBean> {
            override fun onSuccess(businessResponse: BusinessResponse?, jsonObject: FaceServiceStatueBean?, s: String?) {
                resultSuccess(MSG_AI_GET_SERVICE_SUCCESS, jsonObject)
            }

            override fun onFailure(businessResponse: BusinessResponse?, jsonObject: FaceServiceStatueBean?, s: String?) {
            }
        })
    }

    fun getFaceNum() {
        aiBusiness.getUnConfirmFaceCount(FamilyManagerUtils.getCurrentHomeId(), object : Business.ResultListener<JSONObject> {
            override fun onSuccess(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
                // A null jsonObject or a missing count key both give null here, and then nothing
                // is posted.
                val count = jsonObject?.getInteger("count")
                if (count != null) {
                    resultSuccess(MSG_AI_GET_FACE_NUM_SUCCESS, count)
                }
            }

            override fun onFailure(businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?) {
            }
        })
    }

    private fun convertAcquaintanceToFaceDetectItem(acquaintanceFaceBean: AquaintanceFaceBean): FaceDetectItem {
        val title = acquaintanceFaceBean.name
        val path = acquaintanceFaceBean.path
        // Every converted item starts as STATUS.UNDERMINED; the remaining fields are taken from
        // the bean one-to-one.
        val status = FaceDetectItem.STATUS.UNDERMINED
        val id = acquaintanceFaceBean.id
        val type = acquaintanceFaceBean.type
        val encryption = acquaintanceFaceBean.encryption
        return FaceDetectItem(title, path, status, id, type, encryption)
    }

    fun getFaceList(from: Int) {
        aiBusiness.getAquaintanceFace(0, FamilyManagerUtils.getCurrentHomeId(), object : Business.ResultListener<ArrayList<AquaintanceFaceBean>> {
            override fun onSuccess(businessResponse: BusinessResponse?, aquaintanceFaceBeans: ArrayList<AquaintanceFaceBean>?, s: String?) {
                // Clearing before the null check means a null response posts an empty list rather
                // than the previous items.
                faceDetectItemList.clear()
                if (aquaintanceFaceBeans != null) {
                    for (acquaintanceFaceBean: AquaintanceFaceBean in aquaintanceFaceBeans) {
                        faceDetectItemList.add(convertAcquaintanceToFaceDetectItem(acquaintanceFaceBean))
                    }
                }
                // from == 0 reports an initial load; any other value reports an update, so from =
                // 1 posts MSG_AI_UPDATE_FACE_LIST_SUCCESS with the same list.
                if (from == 0) {
                    resultSuccess(MSG_AI_GET_FACE_LIST_SUCCESS, faceDetectItemList)
                } else {
                    resultSuccess(MSG_AI_UPDATE_FACE_LIST_SUCCESS, faceDetectItemList)
                }
            }

            override fun onFailure(businessResponse: BusinessResponse?, aquaintanceFaceBeans: ArrayList<AquaintanceFaceBean>?, s: String?) {
            }
        })
    }

    /**
     * faceIds is passed unchanged as one string; success posts payload 0, and both outcomes are
     * logged under the deleteFace tag.
     */
    fun deleteFace(faceIds: String) {
        aiBusiness.deleteAquaintanceFace(FamilyManagerUtils.getCurrentHomeId(), faceIds, object : Business.ResultListener<Boolean> {
            override fun onSuccess(businessResponse: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                L.i("deleteFace", "Success")
                resultSuccess(MSG_AI_DELETE_FACE_SUCCESS, 0)
            }

            override fun onFailure(businessResponse: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                L.i("deleteFace", "Failed")
            }
        })

    }

    /**
     * faceIds is passed as one string to the merge request; success posts payload 0.
     */
    fun mergeFace(faceIds: String) {
        aiBusiness.megreAquaintanceFace(FamilyManagerUtils.getCurrentHomeId(), faceIds, object : Business.ResultListener<Boolean> {
            override fun onSuccess(businessResponse: BusinessResponse?, aBoolean: Boolean?, s: String?) {
                resultSuccess(MSG_AI_MERGE_FACE_SUCCESS, 0)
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
