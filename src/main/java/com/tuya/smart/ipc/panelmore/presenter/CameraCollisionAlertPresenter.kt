/*
 * Presenter for a collision-alert settings list. It creates a CameraCollisionAlertModel bound to
 * the base presenter's mHandler, pushes the model's list into the view, and forwards switch, check
 * and click events to the model's onOperate while a loading state is shown. The model replies
 * later with messages on mHandler, which handleMessage turns into toasts, list refreshes or
 * navigation to the sensitivity screen before passing them on to the base presenter. onDestroy
 * also releases the model.
 */
package com.tuya.smart.ipc.panelmore.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.panelmore.activity.CameraCollisionSensitiveActivity
import com.tuya.smart.ipc.panelmore.model.CameraCollisionAlertModel
import com.tuya.smart.utils.ToastUtil

class CameraCollisionAlertPresenter(private val mContext: Context, private val mView: IBaseListView, devId: String) : BasePanelMorePresenter(mContext) {
    /**
     * The model is built during construction with mHandler, so its results arrive in handleMessage
     * below.
     */
    private val mModel: CameraCollisionAlertModel = CameraCollisionAlertModel(mContext, mHandler, devId)

    init {
        // The model is handed to the base presenter before the first list is pushed to the view.
        setmModel(mModel)
        mView.updateSettingList(mModel.listShowData)
    }

    override fun handleMessage(msg: Message): Boolean {
        mView.hideLoading()
        // Code 1203 re-renders the list from the model, and 1687 opens the sensitivity screen for
        // the model's device.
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
                mView.gotoActivity(CameraCollisionSensitiveActivity.getCameraCollisionSensitiveActivityIntent(mModel.devId, mContext))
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
        // The model's list may be null here; in that case the view keeps its current list.
        if (list != null) {
            mView.updateSettingList(list)
        }
    }
}
