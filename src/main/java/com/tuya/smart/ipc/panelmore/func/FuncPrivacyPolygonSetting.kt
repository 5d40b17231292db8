/*
 * Adds a "modify" entry for the privacy zone to the settings panel. The entry holds no value of
 * its own and only forwards a click to the caller's Handler. It is offered only while the
 * "ipc_privacy_zone" DP reads true, so it depends on the state that FuncPrivacyZoneSwitch writes.
 */
package com.tuya.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.utils.DelegateUtil
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem
import com.tuya.smart.ipc.camera.ui.R

class FuncPrivacyPolygonSetting(iSyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(iSyteNoCamera) {

    override fun getId(): String {
        return "FuncPrivacyPolygonSetting"
    }

    override fun getDescribe(context: Context?): String {
        return context?.getString(R.string.ipc_privacy_zone_set) ?:""
    }

    override fun getDisplayableItemClassType(context: Context?): List<IDisplayableItem<Any>> {
        val list = ArrayList<IDisplayableItem<Any>>()
        // The row carries the description and the modify label, with no check mark shown. A null
        // context leaves the description empty and the label null.
        val checkClickItem = DelegateUtil.generateCheckClickItem(
            id,
            getDescribe(context),
            context?.getString(R.string.ipc_modify),
            NormaItem.LOCATE.MIDDLE,
            CheckClickItem.CHECK_STATUS.NONE,
            true
        )
        list.add(checkClickItem)
        return list
    }

    override fun isSupport(): Boolean {
        // Support is read from the zone switch's current value rather than from whether the DP
        // exists, so this returns false while the switch is off or the value is missing.
        val value = mISyteNoCamera?.queryValueByDPCode("ipc_privacy_zone", Boolean::class.java)
        return value == true
    }

    override fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE?, status: Boolean, handler: Handler?) {
        // Only clicks are forwarded, and only when a Handler is given; other operation types are
        // ignored.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK && handler != null) {
            handler.sendEmptyMessage(1688)
        }
    }

    override fun getCurrentValue(): Any {
        // No value backs this entry, so an empty string is returned.
        return ""
    }

    override fun getNameResId(): Int {
        return 0
    }
}
