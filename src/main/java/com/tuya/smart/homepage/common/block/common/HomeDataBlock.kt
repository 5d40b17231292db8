/*
 * Loads the current home's data and republishes it to this block's observers as a HomeDataWrapper.
 * The bundle's "action" picks the path: the device-list use case ("load"), the family service
 * ("load2", the default), or a UI cache refresh ("update_cache"). Both load paths report to one
 * shared callback, which records errors on the wrapper and writes the bean, or null on error, into
 * an activity-bound LiveData. That LiveData's observer copies the bean into the wrapper and
 * dispatches it. The first success drops "home_data" from the container's auto-start list.
 */
package com.tuya.smart.homepage.common.block.common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.tuya.smart.api.MicroContext
import com.tuya.smart.commonbiz.api.family.AbsFamilyService
import com.tuya.smart.commonbiz.api.family.ITuyaHomeResultCallbackEx
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService
import com.tuya.smart.homepage.api.log
import com.tuya.smart.homepage.bean.HomeDataWrapper
import com.tuya.smart.homepage.common.LogicContainer
import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock
import com.tuya.smart.homepage.device.list.client.api.TuyaDeviceListBizClient
import com.tuya.smart.homepage.device.list.model.IUIDataHub
import com.tuya.smart.homepage.device.list.usecase.api.ITuyaDeviceListUseCase

class HomeDataBlock(
    private val activity: FragmentActivity,
    private val container: LogicContainer
) : ObservableBaseLogicBlock<HomeDataWrapper>(activity, "home_data") {

    /**
     * hashCode is part of the tag so log lines from different instances can be told apart.
     */
    private val tag = "${HomeDataBlock::class.java.simpleName} : ${hashCode()}"

    private val deviceListUC: ITuyaDeviceListUseCase by lazy {
        TuyaDeviceListBizClient.getManager(MicroContext.getApplication()).getDeviceListUseCase()
    }

    private val dataHub: IUIDataHub by lazy {
        deviceListUC.getUIDataHub()
    }

    /**
     * One instance serves both "load" and "load2", so the two paths share the same wrapper and
     * LiveData.
     */
    private val callback: ITuyaHomeResultCallbackEx by lazy {
        object : ITuyaHomeResultCallbackEx() {

            override fun onError(errorCode: String?, errorMsg: String?) {
                log(tag, "failed to load home data:{$errorCode == $errorMsg}")
                wrapper.errCode = errorCode
                wrapper.errMsg = errorMsg
                // Observers then get the wrapper with the error fields set and homeBean null,
                // since the observer copies whatever value arrives.
                data.value = null
            }

            override fun onSuccess(bean: HomeBean?, isLoadFromLocalCache: Boolean) {
                // This runs on every success, cached or not, so the container is asked to stop
                // auto-starting this block after the first one.
                removeFromAUtoStart()
                log(tag, "load data success, cache: $isLoadFromLocalCache")
                // Errors are cleared before publishing, so a success after a failure does not
                // carry the old error.
                wrapper.errMsg = null
                wrapper.errCode = null
                data.value = bean
            }
        }
    }
    private val wrapper by lazy {
        HomeDataWrapper(activity)
    }

    /**
     * This is created on the first callback write, and setValue must then be on the main thread.
     * Because the activity is the owner, values are delivered only while it is started, and only
     * the latest one.
     */
    private val data by lazy {
        MutableLiveData<HomeBean>().apply {
            observe(activity, Observer {
                log(tag, "start dispatch home data state")
                wrapper.homeBean = it
                dispatchDataChange(wrapper)
            })
        }
    }

    private fun removeFromAUtoStart() {
        container.removeFromAutoStart("home_data")
    }


    override fun onCreate(owner: LifecycleOwner) {
        // Observed with the activity as owner, so the observer is removed when the activity is
        // destroyed; every UI list change runs the "home_refresh" block.
        dataHub.uiBeanListLiveData.observe(activity, Observer {
            // If the service is not registered, the change is ignored.
            MicroContext.findServiceByInterface<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)?.executeBlock("home_refresh")
        })
    }

    override fun run(bundle: Bundle?) {
        // A null bundle or a missing action falls back to "load2", and unknown actions do nothing.
        when (val action = bundle?.getString("action") ?: "load2") {
            "load" -> {
                // If the bundle is null or has no "useCache" key, the network fetch is used.
                val useCache = bundle?.getBoolean("useCache", false) ?: false
                log(tag, "start loading with cache:$useCache")
                deviceListUC.fetchDeviceList(callback, useCache)
            }
            "load2" -> {
                // If the family service is absent, nothing is fetched and the callback never
                // fires.
                MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)?.getHomeDetail(
                    callback,
                    false
                )
            }
            "update_cache" -> {
                log(tag, "update home data cache")
                dataHub.updateCacheData()
            }
            else -> null
        }
    }
}
