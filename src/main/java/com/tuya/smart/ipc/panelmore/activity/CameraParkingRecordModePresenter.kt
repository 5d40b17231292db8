/*
 * Shows the parking-record-mode list and refreshes it from the model whenever the handler delivers
 * code 1203, hiding the loading indicator at the same time. Check changes first show loading, then
 * go to the model as CHECK operations. The model is created before the view is stored, and the
 * list is filled at once.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter

/**
 * 停车检测开启录像
 */
class CameraParkingRecordModePresenter(context: Context?, view: IBaseListView, devId: String?) :
    BasePanelMorePresenter(context) {

    private val mView: IBaseListView
    private val mModel: CameraParkingRecordModeModel
    init {
        mModel = CameraParkingRecordModeModel(context, devId, mHandler)
        setmModel(mModel)
        mView = view
        // Fills the list right away from the current device state, before any message arrives.
        mView.updateSettingList(mModel.getListShowData())
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            1203 ->{
                mView.hideLoading()
                mView.updateSettingList(mModel.getListShowData())
            }
        }
        return super.handleMessage(msg)
    }
    fun onChecked(id: String?, isChecked: Boolean) {
        // Loading is shown before the null check; a null id sends no operation.
        mView.showLoading()
        if (id != null) {
            mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
}
