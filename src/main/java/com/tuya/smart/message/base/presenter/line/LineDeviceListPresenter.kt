/*
 * Asks its model for the devices of a given home and hands the successful result to the view. The
 * model posts its outcome to the presenter's handler, which routes it back into handleMessage.
 */
package com.tuya.smart.message.base.presenter.line

import android.content.Context
import android.os.Message

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.message.base.bean.line.LinePushDeviceBean
import com.tuya.smart.message.base.model.line.ILineDeviceListModel
import com.tuya.smart.message.base.model.line.LineDeviceListModel
import com.tuya.smart.message.base.view.ILineDeviceListView

class LineDeviceListPresenter(context: Context, iLineFamilyDeviceView: ILineDeviceListView) : BasePresenter() {

    private var mView: ILineDeviceListView = iLineFamilyDeviceView

    /**
     * Built with mHandler, so the model's results come back through handleMessage below.
     */
    private var mModel: ILineDeviceListModel = LineDeviceListModel(context, mHandler)

    private fun getUid(): String? {
        val user = TuyaHomeSdk.getUserInstance().user
        // Returns null when no user is logged in.
        return user?.uid
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getDeviceListByHomeIds(homeId:Long) {
        mModel.getHomeDeviceListByIds(homeId)
    }

    override fun handleMessage(msg: Message): Boolean {
        // Only the success code is acted on; every other message, failures included, goes straight
        // to the base class.
        if (msg.what == LineDeviceListModel.WHAT_HOME_DEVICE_LIST_SUCCESS){
            // The casts rely on the model posting a Result that wraps an ArrayList of devices for
            // this code.
            val result = msg.obj  as Result<ArrayList<LinePushDeviceBean>>
            val list = result.obj as ArrayList<LinePushDeviceBean>
            mView.upDataDeviceList(list)
        }

        return super.handleMessage(msg)
    }
}
