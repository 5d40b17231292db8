/*
 * Drives the help list screen. queryList shows a loading indicator, looks up the device and asks
 * the model for categories by the device's product id. The model posts its result to the handler
 * it shares with this presenter. handleMessage then hides the indicator and gives the view either
 * the cached list or an error toast.
 */
package com.tuya.smart.activator.auto.ui.sub.help

import android.content.Context
import android.os.Message

import com.tuya.smart.activator.auto.ui.R
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.utils.ProgressUtil

class SubDeviceConfigHelpListPresenter(private val mContext: Context, private val mView: Contract.View) : BasePresenter(), Contract.Presenter {

    /**
     * Built with the base presenter's handler, which is how the model's result messages reach
     * handleMessage.
     */
    private val mModel = SubDeviceConfigHelpListModel(mContext, mHandler)

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            SubDeviceConfigHelpListModel.GET_LIST_SUCCESS -> {
                ProgressUtil.hideLoading()
                mView.onQueryListSuccess(mModel.getList())
            }

            SubDeviceConfigHelpListModel.GET_LIST_FAILED -> {
                ProgressUtil.hideLoading()
                // Failure messages carry a Result in obj, and its error text is what the user
                // sees.
                mView.showToast((msg.obj as Result<*>).error)
            }
        }
        // Every message counts as handled, including codes not matched above.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }

    /**
     * The loading indicator is shown before the device lookup; if the device or its product is
     * missing, no request is made and the indicator is hidden again.
     */
    override fun queryList(id: String) {
        ProgressUtil.showLoading(mContext, R.string.loading)

        val mDevBean = TyActivatorDeviceCoreKit.getDataInstance().getDev(id)
        if (null != mDevBean && null != mDevBean.productBean) {
            // The model receives the product's id, not the device id passed in.
            mModel.queryList(mDevBean.productBean.getId<String>())
        } else {
            ProgressUtil.hideLoading()
        }
    }
}
