/*
 * Presenter for the parking mode settings list, connecting a CameraParkingModeModel to an
 * IBaseListView. The model is created with the base presenter's mHandler, registered through
 * setmModel, and its list is shown at once. Switch, check and click events show loading and go to
 * onOperate. Replies return as messages: 1115 and 1116 give success or fail toasts, 1203 refreshes
 * the list, and 1687, 1688 and 1689 each open a different sub-screen for the model's device id.
 */
package com.tuya.smart.ipc.panelmore.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.panelmore.activity.CameraCVSensitiveActivity
import com.tuya.smart.ipc.panelmore.activity.CameraParkingRecordModeActivity
import com.tuya.smart.ipc.panelmore.activity.CameraParkingSensitiveActivity
import com.tuya.smart.ipc.panelmore.model.CameraParkingModeModel
import com.tuya.smart.utils.ToastUtil

class CameraParkingModePresenter(private val mContext: Context, private val mView: IBaseListView, devId: String) : BasePanelMorePresenter(mContext) {
    private val mModel: CameraParkingModeModel = CameraParkingModeModel(mContext, mHandler, devId)


    init {
        setmModel(mModel)
        mView.updateSettingList(mModel.listShowData)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Loading is hidden first for any code, including the navigation codes. Codes not matched
        // below pass to the base presenter unchanged.
        mView.hideLoading()
        when (msg.what) {
            1115 -> {
                ToastUtil.shortToast(mContext, R.string.success)
                mView.hideLoading()
            }
            1116 -> {
                mView.hideLoading()
                ToastUtil.shortToast(mContext, R.string.fail)
            }
            1203 -> {
                mView.updateSettingList(mModel.listShowData)
            }
            1687 -> {
                mView.gotoActivity(CameraParkingRecordModeActivity.getCameraParkingRecordModeActivityIntent(mModel.devId, mContext))
            }
            1688 -> {
                mView.gotoActivity(CameraParkingSensitiveActivity.getCameraParkingSensitiveActivityIntent(mModel.devId, mContext))
            }
            1689 -> {
                mView.gotoActivity(CameraCVSensitiveActivity.getCameraCVSensitiveActivityIntent(mModel.devId, mContext))
            }
        }
        return super.handleMessage(msg)
    }

    fun onChecked(id: String?, isChecked: Boolean) {
        mView.showLoading()
        // If the id is null, nothing is sent to the model.
        id?.let { mModel.onOperate(it, ICameraFunc.OPERATE_TYPE.CHECK, isChecked) }
    }

    fun onClick(id: String?) {
        mView.showLoading()
        id?.let { mModel.onOperate(it, ICameraFunc.OPERATE_TYPE.CLICK, false) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun onSwitched(id: String?, isOpen: Boolean) {
        mView.showLoading()
        id?.let { mModel.onOperate(it, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen) }
    }

    override fun onResume() {
        super.onResume()
        val list = mModel.listShowData
        // A null list from the model leaves the view's current list in place.
        if (list != null) {
            mView.updateSettingList(list)
        }
    }
}
