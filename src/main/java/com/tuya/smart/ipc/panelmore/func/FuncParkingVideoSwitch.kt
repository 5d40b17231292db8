/*
 * Presents the "ipc_parking_video" data point as a single on/off switch row in the camera settings
 * panel and writes the user's toggle back to the device. The row's state comes from
 * getCurrentValue, and support depends on whether the device reports that DP code. onOperate
 * publishes the new boolean and reports the outcome to the caller's Handler as message codes.
 */
package com.tuya.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.utils.DelegateUtil
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem
import com.tuya.smart.ipc.camera.ui.R

class FuncParkingVideoSwitch(iSyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(iSyteNoCamera) {

    override fun getId(): String {
        return "FuncParkingVideoSwitch"
    }

    public override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_parking_mode_switch)
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>> {
        val list = ArrayList<IDisplayableItem<*>>()
        // The switch is built with this function's id and the current DP value, so a missing or
        // non-boolean value shows as off.
        val switchItem = DelegateUtil.generateSwitchItem(
            id, getDescribe(context), NormaItem.LOCATE.SINGLE, getCurrentValue()
        )
        list.add(switchItem)
        return list
    }

    override fun isSupport(): Boolean {
        // A null device manager counts as unsupported.
        return mISyteNoCamera?.querySupportByDPCode("ipc_parking_video") ?: false
    }

    override fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE?, status: Boolean, handler: Handler) {
        mISyteNoCamera.publishDP("ipc_parking_video", status, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                // Success sends two codes in this order and failure sends only one, so the
                // receiving Handler can tell the outcomes apart.
                handler.sendEmptyMessage(1115)
                handler.sendEmptyMessage(1203)
            }

            override fun onPublishDpsFail(code: String?, error: String?) {
                handler.sendEmptyMessage(1116)
            }
        })
    }

    public override fun getCurrentValue(): Boolean {
        val value = mISyteNoCamera?.queryValueByDPCode("ipc_parking_video", Boolean::class.java)
        // Comparing with true turns a null result (no manager or no stored value) into false.
        return value == true
    }

    override fun getNameResId(): Int {
        return 0
    }
}
