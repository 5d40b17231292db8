/*
 * Presenter for the privacy zone settings list, driving a CameraPrivacyZoneContract.Model through
 * the base presenter's mHandler. The constructor registers the model and renders its list. Switch,
 * check and click actions show loading and call onOperate with the matching operation type. In
 * handleMessage, 1679 and 1680 show success or failure toasts, 1678 refreshes the list, and 1688
 * opens the zone editing screen for devId.
 */
package com.tuya.smart.ipc.panelmore.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.panelmore.activity.CameraPrivacyZoneSettingActivity
import com.tuya.smart.ipc.panelmore.contract.CameraPrivacyZoneContract
import com.tuya.smart.ipc.panelmore.model.CameraPrivacyZoneModel
import com.tuya.smart.utils.ToastUtil

class CameraPrivacyZonePresenter(val mContext: Context, val mView: IBaseListView, val devId: String) : BasePanelMorePresenter(mContext) {

    /**
     * The model is created lazily on first access. That first access happens in the init block
     * below, so the model exists once construction finishes.
     */
    private val mModel: CameraPrivacyZoneContract.Model by lazy {
        CameraPrivacyZoneModel(mContext, mHandler, devId)
    }

    init {
        setmModel(mModel)
        mView.updateSettingList(mModel.listShowData)
    }

    override fun handleMessage(msg: Message): Boolean {
        mView.hideLoading()
        when (msg.what) {
            1679 -> {
                ToastUtil.shortToast(mContext, R.string.success)
                mView.hideLoading()
            }
            1680 -> {
                mView.hideLoading()
                ToastUtil.shortToast(mContext, R.string.fail)
            }
            1678 -> {
                mView.updateSettingList(mModel.listShowData)
            }
            1688 -> {
                mView.gotoActivity(CameraPrivacyZoneSettingActivity.getCameraPrivacyZoneSettingActivityIntent(devId, mContext))
            }
            else -> {

            }
        }

        // Every code, handled or not, is passed on to the base presenter after the view has been
        // updated.
        return super.handleMessage(msg)
    }

    fun onChecked(id: String, isChecked: Boolean) {
        mView.showLoading()
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CHECK, isChecked)
    }

    fun onClick(id: String) {
        mView.showLoading()
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    fun onSwitched(id: String, isOpen: Boolean) {
        mView.showLoading()
        mModel.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen)
    }

    override fun onResume() {
        super.onResume()
        mView.updateSettingList(mModel.listShowData)
    }
}
