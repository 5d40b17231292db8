/*
 * Carries out the panel "more" requests by passing each one to one of four helpers and reporting
 * the result to an optional ITuyaResultCallback. Share lookups go to PanelShareBusiness and
 * migration state goes to PanelMoreBusiness. Share support and the offline switch go to
 * PanelMoreApiModel, and the menu list goes to the repository along with the stored context. On
 * failure, the error code and message are taken from the BusinessResponse. On success, the payload
 * is passed on unchanged. onDestroy tears down the two business objects and the model, but not the
 * repository.
 */
package com.tuya.smart.panel.usecase.panelmore.manager

import android.annotation.SuppressLint
import android.content.Context

import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.usecase.panelmore.api.IPanelMoreUseCase
import com.tuya.smart.panel.usecase.panelmore.bean.ShareInfoBean
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness
import com.tuya.smart.panel.usecase.panelmore.business.PanelShareBusiness
import com.tuya.smart.panel.usecase.panelmore.data.PanelMoreRepositoryImpl
import com.tuya.smart.panel.usecase.panelmore.interactor.UploadOffLineStatusListener
import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean
import com.tuya.smart.panel.usecase.panelmore.model.PanelMoreApiModel
import com.tuya.smart.uispec.list.bean.IUIItemBean

@SuppressLint("TuyaCheckDestroy")
class PanelMoreUseCaseManager(ctx: Context) : IPanelMoreUseCase {
    /**
     * Although declared lateinit, it is assigned in init from the constructor argument, so it is
     * set before any method can run; only getMenuList reads it.
     */
    lateinit var mContext: Context

    var mPanelMoreRepositoryImpl = PanelMoreRepositoryImpl()
    var panelBusiness = PanelShareBusiness()

    /**
     * Each constant carries a string key, but updateSwitchState branches on the constant itself,
     * not on that string.
     */
    enum class SwitchType(val type: String) {
        OFFLINE_REMIND("offline_remind")
    }

    val panelMoreBusiness = PanelMoreBusiness()

    val panelMoreModel = PanelMoreApiModel()

    init {
        mContext = ctx
    }

    /**
     * 获取共享设备信息
     * @param devId 设备 id
     */
    override fun getShareDevFromInfo(
        devId: String,
        callback: ITuyaResultCallback<ShareInfoBean>?
    ) {
        // The listener turns the business result into the callback's shape; the errorMessage
        // argument is ignored in both branches.
        panelBusiness.getShareDevFromInfo(devId, object :
            Business.ResultListener<ShareInfoBean> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                data: ShareInfoBean?,
                errorMessage: String?
            ) {
                // Error details come from bizResponse only, so a null bizResponse gives the
                // callback a null code and a null message.
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                data: ShareInfoBean?,
                errorMessage: String?
            ) {
                // data may be null even on success, and it is forwarded as it is.
                callback?.onSuccess(data)
            }

        })
    }

    /**
     * 获取共享群组信息
     * @param groupId 群组 id
     */
    override fun getShareGroupFromInfo(
        groupId: Long,
        callback: ITuyaResultCallback<ShareInfoBean>?
    ) {
        panelBusiness.getShareGroupFromInfo(groupId, object :
            Business.ResultListener<ShareInfoBean>{
            override fun onFailure(
                bizResponse: BusinessResponse?,
                data: ShareInfoBean?,
                errorMessage: String?
            ) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?,
                                   data: ShareInfoBean?,
                                   errorMessage: String?) {
                callback?.onSuccess(data)
            }
        })
    }

    /**
     * 判断设备是否为支持共享的设备
     * @param devId 设备 id
     * @param callback 回调
     */
    override fun checkShareSupport(
        devId: String,
        callback: ITuyaResultCallback<Int>?
    ) {
        // The model's error or result is relayed unchanged; when the outer callback is null, the
        // outcome is dropped.
        panelMoreModel.checkShareSupport(devId, object : ITuyaResultCallback<Int> {
            override fun onError(errorCode: String?, errorMessage: String?) {
                callback?.onError(errorCode, errorMessage)
            }

            override fun onSuccess(result: Int?) {
                callback?.onSuccess(result)
            }
        })
    }

    /**
     * panel_more menu list
     */
    override fun getMenuList(
        devId: String, panelName: String?, panelPosition: String?,
        otaStatus: Int,
        callback: ITuyaResultCallback<List<IUIItemBean>>?
    ) {
        // Unlike the other methods, the callback is handed straight to the repository, together
        // with the context stored at construction.
        mPanelMoreRepositoryImpl.getMenuList(
            mContext, devId, panelName, panelPosition,
            otaStatus, callback
        )
    }

    /**
     * 获取设备状态
     * @param devId 设备 id
     */
    override fun getMigrationDeviceState(
        devId: String,
        callback: ITuyaResultCallback<MutableMap<String, Any>>?
    ) {
        panelMoreBusiness.getMigrationDeviceState(devId, object :
            Business.ResultListener<MutableMap<String, Any>> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                data: MutableMap<String, Any>?,
                errorMsg: String?
            ) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                data: MutableMap<String, Any>?,
                errorMsg: String?
            ) {
                callback?.onSuccess(data)
            }

        })
    }

    /**
     * 总控按钮状态改变
     */
    override fun updateSwitchState(
        devId: String,
        isOpen: Boolean,
        switchType: SwitchType,
        callback: ITuyaResultCallback<UpdateOffLineBean>?
    ) {
        when (switchType) {
            SwitchType.OFFLINE_REMIND -> {
                // isOpen is sent as the new offline-warning status, and the model's own listener
                // is mapped onto the callback.
                panelMoreModel.uploadDevOfflineWarnStatus(devId, isOpen, object :UploadOffLineStatusListener{
                    override fun onUploadOffLineWarnStatusFailure(status: Boolean) {
                        // The failure listener supplies only a boolean, so no code or message is
                        // available and empty strings are passed for both.
                        callback?.onError("", "")
                    }

                    override fun onUploadOffLineWarnStatusSuccess(updateOffLineBean: UpdateOffLineBean?) {
                      callback?.onSuccess(updateOffLineBean)
                    }

                })
            }
            else -> {}
        }
    }


    /**
     * Releases the two business objects and the model; the repository and the stored context are
     * left as they are.
     */
    override fun onDestroy() {
        panelMoreBusiness.onDestroy()
        panelBusiness.onDestroy()
        panelMoreModel.onDestroy()
    }
}
