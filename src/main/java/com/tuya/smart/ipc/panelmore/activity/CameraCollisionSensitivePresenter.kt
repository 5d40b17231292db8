/*
 * Links an IBaseListView to CameraCollisionSensitiveModel. It loads the rows once on creation,
 * reloads them and hides loading whenever a 1203 message arrives, and passes check toggles to the
 * model.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import android.os.Message
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.view.IBaseListView
import com.tuya.smart.ipc.panelmore.presenter.BasePanelMorePresenter

class CameraCollisionSensitivePresenter(
    context: Context,
    private val mView: IBaseListView,
    devId: String
) : BasePanelMorePresenter(context) {

    private val mModel: CameraCollisionSensitiveModel = CameraCollisionSensitiveModel(context, devId, mHandler)

    init {
        super.setmModel(mModel)
        mView.updateSettingList(mModel.getListShowData())
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1203) {
            mView.hideLoading()
            mView.updateSettingList(mModel.getListShowData())
        }
        // The base handler still receives every message, including 1203.
        return super.handleMessage(msg)
    }

    fun onChecked(id: String?, isChecked: Boolean) {
        // Loading appears even when id is null, and only a 1203 message removes it here.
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
