/*
 * Shows the "ipc_privacy_zone" DP as a single on/off switch and publishes the user's change to the
 * device. The displayed state is read straight from the DP when the item is built, not through
 * getCurrentValue, which always returns an empty string. Support depends on the device reporting
 * the DP code. After a publish, the caller's Handler gets message codes for success or failure.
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

class FuncPrivacyZoneSwitch(iSyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(iSyteNoCamera) {

    override fun getId(): String {
        return "FuncPrivacyZoneSwitch"
    }

    override fun getDescribe(context: Context?): String {
        return context?.getString(R.string.ipc_monitor_privacy_zone) ?: ""
    }

    override fun getDisplayableItemClassType(context: Context?): List<IDisplayableItem<Any>> {
        val list = ArrayList<IDisplayableItem<Any>>()

        val value = mISyteNoCamera?.queryValueByDPCode("ipc_privacy_zone", Boolean::class.java)
        // A missing value or a null device manager shows the switch as off.
        val privacyZone = value == true

        val switchItem  = DelegateUtil.generateSwitchItem(
            id, getDescribe(context), NormaItem.LOCATE.SINGLE, privacyZone )
        list.add(switchItem)
        return list
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera?.querySupportByDPCode("ipc_privacy_zone") ?: false
    }

    override fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE?, status:Boolean, handler: Handler?) {
        // The Handler is optional: with null, the publish still goes out but no result message is
        // sent.
        mISyteNoCamera.publishDP("ipc_privacy_zone", status, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                // Success sends two codes in sequence and failure sends one, so the receiver can
                // tell the outcomes apart.
                handler?.sendEmptyMessage(1678)
                handler?.sendEmptyMessage(1679)
            }

            override fun onPublishDpsFail(code: String?, error: String?) {
                handler?.sendEmptyMessage(1680)
            }
        })
    }

    override fun getCurrentValue(): Any {
        // The switch state is not served here, because getDisplayableItemClassType reads the DP
        // itself.
        return ""
    }

    override fun getNameResId(): Int {
        return 0
    }
}
