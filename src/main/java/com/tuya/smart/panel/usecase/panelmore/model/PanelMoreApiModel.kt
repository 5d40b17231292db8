/*
 * Backs a device panel's "more" screen by wrapping several network business objects and an
 * offline-status interactor, and turning their listener results into ITuyaResultCallback or
 * interactor callbacks. For third-party controls, updateThirdControl fetches the raw list,
 * transferThirdControlBean converts each entry and decorates its URL when asked to, and
 * getSupportList keeps only entries whose bit is set in the device's attribute mask. Offline
 * queries and uploads go through an interactor built over a repository created with the model.
 * onDestroy tears down the business objects and that repository, so the instance is not meant to
 * be reused afterwards.
 */
package com.tuya.smart.panel.usecase.panelmore.model

import android.net.Uri
import android.text.TextUtils
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.api.MicroContext
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.businessinject.BusinessInjectManager
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.base.bean.ThirdControlBean
import com.tuya.smart.panel.usecase.R
import com.tuya.smart.panel.usecase.panelmore.bean.IsSupportEvaluateBean
import com.tuya.smart.panel.usecase.panelmore.bean.RecommendGoodsBean
import com.tuya.smart.panel.usecase.panelmore.bean.ThirdControlInnerBean
import com.tuya.smart.panel.usecase.panelmore.business.EvaluationBusiness
import com.tuya.smart.panel.usecase.panelmore.business.MigrationBusiness
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness
import com.tuya.smart.panel.usecase.panelmore.data.OfflineStatusRepositoryImpl
import com.tuya.smart.panel.usecase.panelmore.interactor.OffLineInteractor
import com.tuya.smart.panel.usecase.panelmore.interactor.UploadOffLineStatusListener
import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean
import com.tuya.smart.panel.usecase.panelmore.interactor.impl.OffLineInteractorImpl
import com.tuya.smart.panel.usecase.panelmore.interactor.repository.OfflineStatusRepository
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.app.Wgine
import java.util.Locale

class PanelMoreApiModel {

    private var thirdControlBeanList: List<ThirdControlBean>? = null
    private var mPanelMoreBusiness: PanelMoreBusiness? = PanelMoreBusiness()
    private var mOfflineStatusRepository: OfflineStatusRepository? = OfflineStatusRepositoryImpl()
    /**
     * Property initializers run top to bottom, so this must stay below mOfflineStatusRepository;
     * if it moved above, the interactor would be built with a null repository.
     */
    private var mOffLineInteractor: OffLineInteractor? = OffLineInteractorImpl(mOfflineStatusRepository)
    private var migrationBusiness: MigrationBusiness? = MigrationBusiness()
    private var evaluationBusiness: EvaluationBusiness? = EvaluationBusiness()

    /**
     * Returns an empty list when the device is not in the core cache, so callers cannot tell
     * "unknown device" from "nothing supported".
     */
    private fun getSupportList(devId: String?, thirdControlBeans: ArrayList<ThirdControlBean>): List<ThirdControlBean> {
        val supportList: MutableList<ThirdControlBean> = java.util.ArrayList()
        val businessInjectManager = BusinessInjectManager.getInstance()
        val deviceBean: DeviceBean? = businessInjectManager.deviceCoreCache.getDeviceBean(devId)
        if (deviceBean == null) {
            return supportList
        }
        val size: Int = thirdControlBeans.size
        for (i in 0 until size) {
            val tcb: ThirdControlBean = thirdControlBeans[i]
            // Entries with id 13 are always excluded, whatever the attribute bits say.
            if (tcb.id == 13) {
                continue
            }
            // attributeSign is the bit index of the feature in the device attribute mask
            val flag: Long = 1L shl tcb.attributeSign
            // Example: attributeSign 3 gives flag 8; with attribute 10 (binary 1010), 10 and 8 is
            // 8, so the entry is kept, while attributeSign 2 gives flag 4 and 10 and 4 is 0, so it
            // is dropped. Kotlin's Long shl uses only the low six bits of the count, so a sign of
            // 64 acts like 0.
            val isSupport: Boolean = deviceBean.attribute and flag != 0L
            if (isSupport) {
                supportList.add(tcb)
            }
        }
        return supportList
    }

    /**
     * A null input list gives an empty result, and null elements are skipped rather than copied.
     */
    private fun transferThirdControlBean(thirdControlInnerBeans: ArrayList<ThirdControlInnerBean?>?): ArrayList<ThirdControlBean> {
        val result: java.util.ArrayList<ThirdControlBean> = java.util.ArrayList()
        if (thirdControlInnerBeans == null) {
            return result
        }
        try {
            for (innerBean: ThirdControlInnerBean? in thirdControlInnerBeans) {
                if (innerBean == null) {
                    continue
                }
                val outerBean: ThirdControlBean = ThirdControlBean()
                outerBean.attributeKey = innerBean.attributeKey
                outerBean.attributeSign = innerBean.attributeSign
                outerBean.icon = innerBean.iconV2
                outerBean.id = innerBean.id
                outerBean.remark = innerBean.remark
                // Only entries flagged this way get client, app, home and language query
                // parameters appended. Others keep their URL exactly as received.
                if (innerBean.isIsNeedDeal) {
                    val builder: Uri.Builder = Uri.parse(innerBean.url).buildUpon()
                    // Stays 0 when no family service is registered, so the URL then carries
                    // homeId=0.
                    var homeId: Long = 0
                    val absHomeService: AbsFamilyService? = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService::class.java.name)
                    if (null != absHomeService) {
                        homeId = absHomeService.getCurrentHomeId()
                    }
                    // appendQueryParameter encodes each value and adds it after any query the URL
                    // already has. For a default language of "en", the URL ends with lang=en.
                    builder
                            .appendQueryParameter("clientId", Wgine.appId)
                            .appendQueryParameter("appId", MicroContext.getApplication().resources.getInteger(R.integer.appId).toString())
                            .appendQueryParameter("homeId", homeId.toString())
                            .appendQueryParameter("lang", Locale.getDefault().language)
                    outerBean.url = builder.build().toString()
                } else {
                    outerBean.url = innerBean.url
                }
                outerBean.group = innerBean.group
                result.add(outerBean)
            }

            return result
        } catch (e: Exception) {
        }
        return ArrayList<ThirdControlBean>()
    }

    protected fun getThirdControlBeanList(): List<ThirdControlBean>? {
        return thirdControlBeanList
    }

    /**
     * Delegates directly to the interactor, which answers through the given callback. Nothing is
     * called if the interactor is null.
     */
    fun getIsSupportOffLine(devId: String?, callback: OffLineInteractor.IsSupportOffLineCallback) {
        mOffLineInteractor?.getIsSupportOffLine(devId, callback)
    }

    fun checkSupportEvaluate(deviceBean: DeviceBean?, callback: ITuyaResultCallback<IsSupportEvaluateBean?>?) {
        // A null device skips the request entirely, and the callback is never invoked in that
        // case.
        deviceBean?.apply {
            evaluationBusiness?.queryEvaluationEnable(deviceBean.devId, deviceBean.productId, object : Business.ResultListener<IsSupportEvaluateBean> {
                // Failures are not forwarded, so the callback only ever hears about success.
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: IsSupportEvaluateBean?, apiName: String?) {
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: IsSupportEvaluateBean?, apiName: String?) {
                    callback?.onSuccess(bizResult)
                }

            })
        }
    }

    fun checkSupportMigration(gwId: String?, callback: ITuyaResultCallback<Boolean?>?) {
        // An empty or null gateway id sends no request and leaves the callback uncalled.
        if (!TextUtils.isEmpty(gwId)) {
            migrationBusiness?.queryGatewayEnable(gwId, MigrationSupportListener(callback))
        }
    }

    fun checkShareSupport(devId: String, callback: ITuyaResultCallback<Int>?) {
        mPanelMoreBusiness?.checkDeviceSupportShare(devId, object : Business.ResultListener<Int> {
            // Failure is reported through onError with the server's error code and message.
            override fun onFailure(bizResponse: BusinessResponse, bizResult: Int?, apiName: String?) {
                callback?.onError(bizResponse.errorCode, bizResponse.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse, bizResult: Int?, apiName: String?) {
                callback?.onSuccess(bizResult)
            }
        })
    }

    fun getOffLineStatus(devId: String, callback: OffLineInteractor.OffLineStatusCallback) {
        // The interactor's result is passed through OffLineStatusListener before it reaches the
        // caller's callback.
        mOffLineInteractor?.getOffLineStatus(devId, OffLineStatusListener(callback))
    }


    fun uploadDevOfflineWarnStatus(devId: String, isWarn: Boolean, uploadOffLineStatusListener: UploadOffLineStatusListener?) {
        // Adapts the interactor's update listener to UploadOffLineStatusListener, forwarding the
        // bean on success and the status flag on failure.
        mOffLineInteractor?.updateOfflineStatus(devId, isWarn, object : OffLineInteractor.UpdateOfflineStatusListener {
            override fun onUpdateSuccess(updateOffLineBean: UpdateOffLineBean) {
                uploadOffLineStatusListener?.onUploadOffLineWarnStatusSuccess(updateOffLineBean)
            }

            override fun onUpdateFailure(status: Boolean) {
                uploadOffLineStatusListener?.onUploadOffLineWarnStatusFailure(status)
            }
        })
    }

    /**
     * Public entry point for filtering a list the caller already holds. It applies the same
     * device-attribute check used after a fresh fetch.
     */
    fun getSupportThirdControlList(devId: String, thirdControlBeans: ArrayList<ThirdControlBean>): List<ThirdControlBean> {
        return getSupportList(devId, thirdControlBeans)
    }

    /**
     * Chains fetch, conversion and attribute filtering. A failed query is only logged, so the
     * callback is not called.
     */
    fun updateThirdControl(devId: String, callback: ITuyaResultCallback<List<ThirdControlBean>?>?) {
        mPanelMoreBusiness?.queryThirdControlList(object : Business.ResultListener<ArrayList<ThirdControlInnerBean?>?> {
            override fun onFailure(businessResponse: BusinessResponse, devInfoBeans: ArrayList<ThirdControlInnerBean?>?, apiName: String?) {
                L.i("queryThirdControlList...",apiName)
            }

            override fun onSuccess(businessResponse: BusinessResponse, thirdControlInnerBeans: ArrayList<ThirdControlInnerBean?>?, apiName: String?) {
                val outerBeans = transferThirdControlBean(thirdControlInnerBeans)
                // devId is captured from the outer call, so filtering uses the device cache as it
                // stands when the response arrives, not when the request was made.
                callback?.onSuccess(getSupportThirdControlList(devId, outerBeans))
            }
        })
    }

    fun querySupportRecommendGoods(site: String, pid: String, callback: ITuyaResultCallback<RecommendGoodsBean?>?) {
        mPanelMoreBusiness?.querySupportRecommendGoods(site, pid, object : Business.ResultListener<RecommendGoodsBean> {
            override fun onFailure(businessResponse: BusinessResponse?, t: RecommendGoodsBean?, s: String?) {
                // Failures are only logged with the API name and are not passed to the callback.
                L.i("querySupportRecommendGoods...",s)
            }

            override fun onSuccess(businessResponse: BusinessResponse?, t: RecommendGoodsBean?, s: String?) {
                callback?.onSuccess(t)
            }

        })
    }

    protected fun setThirdControlBeanList(thirdControlBeanList: List<ThirdControlBean>?) {
        this.thirdControlBeanList = thirdControlBeanList
    }

    /**
     * Releases the three business objects and the repository. The interactor has no teardown call
     * of its own here.
     */
    open fun onDestroy() {
        migrationBusiness?.onDestroy()
        mPanelMoreBusiness?.onDestroy()
        evaluationBusiness?.onDestroy()
        mOfflineStatusRepository?.onDestory()
    }
}
