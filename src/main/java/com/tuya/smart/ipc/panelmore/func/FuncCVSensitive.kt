/*
 * Represents the movement-event sensitivity entry as a single check-click row, shown when the
 * camera reports the ipc_cv_sensitive DP. The row's id and label come from getId and getDescribe
 * rather than a name resource. A click is passed on only as handler message 1689, and this class
 * publishes no DP value itself.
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

class FuncCVSensitive(iSyteNoCamera: ITuyaMqttCameraDeviceManager?): DpFunc(iSyteNoCamera) {

    override fun getDescribe(context: Context?): String? {
        // A null context yields an empty label instead of null.
        return context?.getString(R.string.ipc_movement_event_sensitivity) ?: ""
    }


    override fun getDisplayableItemClassType(context: Context?): MutableList<IDisplayableItem<Any>> {
        val itemList = mutableListOf<IDisplayableItem<Any>>()
        val itemDescribe = DelegateUtil.generateCheckClickItem(getId(), getDescribe(context), "" ,NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true)
        itemList.add(itemDescribe)
        return itemList
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera != null && mISyteNoCamera!!.querySupportByDPCode("ipc_cv_sensitive")
    }

    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler?) {
        // Check operations and the status flag are ignored, and a click that arrives with no
        // handler is dropped.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK && handler != null) {
            handler.sendEmptyMessage(1689)
        }
    }

    override fun getCurrentValue():Any {
        return ""
    }


    override fun getId(): String {
        return TAG
    }

    override fun getNameResId(): Int {
        return 0
    }

    companion object {
        /**
         * This id is also a prefix of FuncCVSensitiveCheck's id. Prefix routing like the model's
         * onOperate would therefore send that function's row ids here if this function were listed
         * first.
         */
        const val TAG = "FuncCVSensitive"
    }
}
