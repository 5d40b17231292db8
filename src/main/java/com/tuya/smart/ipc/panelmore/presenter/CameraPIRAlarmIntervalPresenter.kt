/*
 * Presenter for the PIR alarm interval list. It builds a CameraPIRAlarmIntervalModel on the base
 * presenter's mHandler, shows the model's list once, and forwards item clicks and slider progress
 * to the model. Progress changes are published through an IPublishDpsCallback, which hides loading
 * whether the publish succeeds or fails.
 */
package com.tuya.smart.ipc.panelmore.presenter

import android.content.Context

import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.smart.ipc.panelmore.model.CameraPIRAlarmIntervalModel

class CameraPIRAlarmIntervalPresenter(context: Context, view: IBaseListView?, devId: String?) : BasePanelMorePresenter(context) {
    private var mView: IBaseListView? = null
    private var mModel: CameraPIRAlarmIntervalModel? = null
    override fun onDestroy() {
        super.onDestroy()
        mModel?.onDestroy()
    }

    fun onClick(id: String) {
        mModel?.onOperateClickItem(id)
    }

    fun onProgressChanged(id: String, progress:Int){
        mView?.showLoading()
        mModel?.onProgressChanged(id, progress, object : IPublishDpsCallback{
            override fun onPublishDpsSuccess() {
                mView?.hideLoading()
            }

            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {
                mView?.hideLoading()
                // restore the list shown before the failed change
                mView?.updateSettingList(mModel?.listShowData)
            }

        })
    }


    init {
        // The model and view are assigned here, after the property initializers, so both start as
        // null and are filled in during construction.
        mModel = CameraPIRAlarmIntervalModel(context, devId, mHandler)
        setmModel(mModel)
        mView = view
        if (mView != null) {
            mView!!.updateSettingList(mModel?.listShowData)
        }
    }
}
