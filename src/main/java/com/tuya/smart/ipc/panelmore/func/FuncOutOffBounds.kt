/*
 * Shows a single clickable entry for cross-line detection and hands clicks to the handler instead
 * of publishing a DP. getDisplayableItemClassType builds one check-click row with no check state.
 * isSupport decides whether the entry appears, based on motion linkage, motion monitoring and the
 * out_off_bounds DP. onOperate only reacts to CLICK, sending message 1689 to the handler.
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

class FuncOutOffBounds(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(mISyteNoCamera) {
    override fun getId(): String {
        return TAG
    }

    override fun getDisplayableItemClassType(context: Context?): MutableList<IDisplayableItem<Any>> {
        val dialogList = mutableListOf<IDisplayableItem<Any>>()
        // Unlike the switch functions, this row carries no DP value or sync flag; its check status
        // is fixed at NONE.
        dialogList.add(
            DelegateUtil.generateCheckClickItem(
                id,
                getDescribe(context),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
            ) as IDisplayableItem<Any>
        )
        return dialogList
    }

    override fun getDescribe(context: Context?): String {
        // With a null context the row label is an empty string.
        return context?.getString(R.string.ipc_cross_line_detection_switch) ?: ""
    }

    override fun isSupport(): Boolean {
        // When the device supports both motion linkage and motion monitoring, the entry also needs
        // motion monitoring to be switched on. Otherwise DP support alone is enough. A null
        // manager gives false on both paths.
        return if (mISyteNoCamera?.isSupportMotionLinked() == true
            && mISyteNoCamera?.isSupportMotionMonitor() == true) {
            mISyteNoCamera?.isMotionMonitorOpen() == true && mISyteNoCamera?.querySupportByDPCode("out_off_bounds") == true
        } else {
            mISyteNoCamera?.querySupportByDPCode("out_off_bounds") ?: false
        }
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE,
        status: Boolean,
        handler: Handler?
    ) {
        // Other operate types do nothing.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler?.sendEmptyMessage(1689)
        }
    }

    override fun getCurrentValue(): Any? {
        return ""
    }

    override fun getNameResId(): Int {
        return 0
    }

    companion object {
        const val TAG = "FuncOutOffBounds"
    }
}
