/*
 * Provides a single navigation row for parking collision sensitivity, shown when the
 * parking_sensitive data point is supported. A click only posts a message to the UI handler. The
 * actual level is edited by FuncParkingSensitiveCheck, which shares this title and data point, and
 * nothing here reads or publishes a value.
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

class FuncParkingSensitive(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) : DpFunc(mISyteNoCamera) {
    companion object {
        const val TAG = "FuncParkingSensitive"
    }

    override fun getDisplayableItemClassType(context: Context?): MutableList<IDisplayableItem<Any>> {
        // An empty trailing label and CHECK_STATUS.NONE make this a plain titled entry keyed by
        // TAG.
        val item = DelegateUtil.generateCheckClickItem(
            id,
            getDescribe(context),
            "",
            NormaItem.LOCATE.MIDDLE,
            CheckClickItem.CHECK_STATUS.NONE,
            true
        )
        // The list holds exactly this one row.
        val list : MutableList<IDisplayableItem<Any>> = ArrayList()
        list.add(item)

        return list
    }


    override fun getDescribe(context: Context?): String {
        return context?.getString(R.string.parking_collision_event_sensitivity) ?: ""
    }

    /**
     * The row has no value of its own, so an empty string is returned.
     */
    override fun getCurrentValue(): Any = ""


    override fun getId(): String  = TAG

    override fun getNameResId(): Int = 0

    /**
     * A null manager counts as unsupported.
     */
    override fun isSupport(): Boolean = mISyteNoCamera?.querySupportByDPCode("parking_sensitive") ?: false

    override fun onOperate(
        funcId: String?,
        type: ICameraFunc.OPERATE_TYPE?,
        hasSDCard: Boolean,
        uiHandler: Handler?
    ) {
        // Only CLICK posts a message; other types do nothing, and hasSDCard is unused.
        when (type) {
            // opens the parking sensitivity screen
            ICameraFunc.OPERATE_TYPE.CLICK ->
                uiHandler?.sendEmptyMessage(1688)
            else -> {}
        }
    }

}
