/*
 * Asks a camera device for its wifi list as soon as the presenter is built, and passes each parsed
 * reply to the view. A transaction id made from the device id and the current time goes with every
 * request. The model posts replies to this presenter's handler, and message 101 carries the reply
 * JSON. After a list is delivered, a fresh id is made for the next request. onDestroy shuts the
 * model down before the base presenter.
 */
package com.tuya.smart.camera.wifiswitch.presenter

import android.content.Context
import android.os.Message

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.wifiswitch.model.WifiSwitchModel
import com.tuya.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.tuya.smart.camera.wifiswitch.view.IWifiSwitchView

import java.util.Date

class WifiSwitchPresenter(context: Context
                          , private val mView: IWifiSwitchView
                          , val devId: String) : BasePresenter(context) {

    /**
     * The model gets mHandler, so its replies come back through handleMessage; it is declared
     * above init, so it already exists when init calls getWifiList.
     */
    private val mModel: WifiSwitchModel = WifiSwitchModel(context, mHandler, devId)
    private var tId: String

    init {
        // tId must be set before getWifiList runs, because the request sends it.
        tId = WifiSwitchUtils.generateTId(devId, Date().time)
        getWifiList()
    }

    fun getWifiList() {
        mModel.getWifiList(tId)
    }

    override fun handleMessage(msg: Message?): Boolean {
        // 101: wifi list response parsed by the model
        if (msg!!.what == 101) {
            val r = msg.obj as Result<*>
            val list = WifiSwitchUtils.parseLoadGetListJson(r.obj as JSONObject)
            if (list != null) {
                mView.updateList(list)
                // A new id is made only after a wifiList reply parses, so a mismatched reply
                // leaves the old id in place.
                tId = WifiSwitchUtils.generateTId(devId, Date().time)
            }
        }

        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        mModel.onDestroy()
        super.onDestroy()
    }
}
