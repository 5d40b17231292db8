/*
 * Drives the out-of-bounds settings list. It builds a model that uses this presenter's handler and
 * shows the model's rows straight away. Handler code 1203 hides loading and refreshes the list,
 * and code 1689 opens the polygon editor screen. Row taps and switch toggles go to the model,
 * which is released after the base presenter on destroy.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter

/**
 * @description 设备离界
 */
class CameraOutOffBoundsPresenter(private val mContext: Context, private val mView: IBaseListView, private val devId: String?)
    : BasePanelMorePresenter(mContext) {

    private val mModel: CameraOutOffBoundsModel

    init {
        // The model gets this presenter's handler, so its results come back through handleMessage
        // below.
        mModel = CameraOutOffBoundsModel(mContext, devId, mHandler)
        setmModel(mModel)
        mView.updateSettingList(mModel.getListShowData())
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what) {
            1203 -> {
                mView.hideLoading()
                mView.updateSettingList(mModel.getListShowData())
            }
            1689 -> mView.gotoActivity(CameraOutOffBoundsSetActivity.getCameraOutOffBoundsSetActivityIntent(devId, mContext))
        }
        // Every code, including the two handled above, is also passed on to the base handler.
        return super.handleMessage(msg)
    }


    fun onClick(id: String) {
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false)
    }

    fun onSwitched(id: String?, isOpen: Boolean) {
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
