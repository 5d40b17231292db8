/*
 * Turns ActivatorGuideBusiness request results into IResultResponse callbacks, with one request
 * per method. On failure, a missing response, message or code becomes an empty string, so onError
 * always gets two non-null strings. On success, the data is passed through unchanged, including
 * null, and no checks or caching happen here. The request is sent even when the callback is null;
 * the result is then dropped. onDestory hands teardown to the same business instance that all
 * requests use.
 */
package com.tuya.smart.activator.guide.list.usercase

import com.tuya.smart.activator.extra.bean.CategoryLevelOneBean
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean
import com.tuya.smart.activator.extra.bean.CategoryResultBean
import com.tuya.smart.activator.guide.api.callback.IResultResponse
import com.tuya.smart.activator.guide.list.contract.IDeviceLevelUseCase
import com.tuya.smart.activator.guide.model.business.ActivatorGuideBusiness
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse

open class DeviceLevelUseCase: IDeviceLevelUseCase {

    /**
     * One business object serves every request from this use case, which is why onDestroy on it
     * covers them all.
     */
    private val activatorGuideBusiness = ActivatorGuideBusiness()

    /**
     * 获取设备分类类目(一二三级)默认数据
     */
    override fun getDeviceLevelDefaultData(callback: IResultResponse<CategoryResultBean>?){
        activatorGuideBusiness.getDeviceLevelDefaultData(object : Business.ResultListener<CategoryResultBean>{
            override fun onFailure(businessResponse: BusinessResponse?, data: CategoryResultBean?, message: String?) {
                // With a null businessResponse the caller receives ("", "").
                callback?.onError(businessResponse?.errorMsg?:"", businessResponse?.errorCode?:"")
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: CategoryResultBean?, message: String?) {
               callback?.onSuccess(result)
            }

        })
    }

    /**
     * 获取第一层数据
     * @param callback IResultResponse
     */
    override fun getDeviceLevelFirstData(callback: IResultResponse<List<CategoryLevelOneBean>>?){
        // Uses the same default-data request as getDeviceLevelDefaultData and keeps only its
        // level1List; the level-two and gateway parts of the response are dropped.
        activatorGuideBusiness.getDeviceLevelDefaultData(object : Business.ResultListener<CategoryResultBean>{
            override fun onFailure(businessResponse: BusinessResponse?, data: CategoryResultBean?, message: String?) {
                callback?.onError(businessResponse?.errorMsg?:"", businessResponse?.errorCode?:"")
            }

            override fun onSuccess(businessResponse: BusinessResponse?, result: CategoryResultBean?, message: String?) {
                callback?.onSuccess(result?.level1List)
            }

        })
    }

    /**
     * 获取第二层数据
     * @param levelCode String
     * @param callback IResultResponse
     */
    override fun getDeviceLevelSecondData(levelCode: String, type: Int, callback: IResultResponse<List<CategoryLevelTwoBean>>?) {
        // The listener is typed with ArrayList, which the callback receives as a List.
        activatorGuideBusiness.getDeviceLevelSecondData(levelCode, type, object : Business.ResultListener<ArrayList<CategoryLevelTwoBean>>{
            override fun onFailure(
                businessResponse: BusinessResponse?,
                data: ArrayList<CategoryLevelTwoBean>?,
                message: String?
            ) {
                callback?.onError(businessResponse?.errorMsg?:"", businessResponse?.errorCode?:"")
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                data: ArrayList<CategoryLevelTwoBean>?,
                message: String?
            ) {
                callback?.onSuccess(data)
            }

        })
    }

    /**
     * 获取第三层数据
     * @param bizType Int
     * @param bizValue String
     * @param callback IResultResponse
     */
    override fun getDeviceLevelThirdDetailData(bizType: Int, bizValue: String, callback: IResultResponse<CategoryLevelThirdBean>?) {
        // On success the callback may get a null bean; callers such as DeviceLevelCacheUseCase
        // treat that as an error.
        activatorGuideBusiness.getDeviceLevelThirdDetailData(bizType, bizValue, object : Business.ResultListener<CategoryLevelThirdBean>{
            override fun onFailure(
                businessResponse: BusinessResponse?,
                data: CategoryLevelThirdBean?,
                message: String?
            ) {
                callback?.onError(businessResponse?.errorMsg?:"", businessResponse?.errorCode?:"")
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                data: CategoryLevelThirdBean?,
                message: String?
            ) {
               callback?.onSuccess(data)
            }

        })
    }

    /**
     * 销毁请求
     */
    override fun onDestory(){
        // Calls onDestroy on the business object; the spelling of this method's name differs from
        // that one.
        activatorGuideBusiness.onDestroy()
    }

}
