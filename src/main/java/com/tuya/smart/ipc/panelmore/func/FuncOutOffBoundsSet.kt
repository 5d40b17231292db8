/*
 * Gives the panel a single navigation row for the cross-line detection area, shown only when the
 * device supports the out_off_bounds_set data point. A click posts one message to the UI handler;
 * this class never reads or publishes a data point value.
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

class FuncOutOffBoundsSet(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) : DpFunc(mISyteNoCamera) {
    companion object {
        const val TAG = "FuncOutOffBoundsSet"
    }

    override fun getDisplayableItemClassType(context: Context?): MutableList<IDisplayableItem<Any>> {
        // Builds a titled row keyed by getId(), with the localized modify text as its trailing
        // label and no checkmark state. With a null context the title falls back to an empty
        // string and the label to null.
        val item = DelegateUtil.generateCheckClickItem(
            id,
            getDescribe(context),
            context?.getString(R.string.ipc_modify),
            NormaItem.LOCATE.MIDDLE,
            CheckClickItem.CHECK_STATUS.NONE,
            true
        )
        return arrayListOf(item)
    }

    override fun getDescribe(context: Context?): String {
        return context?.getString(R.string.ipc_cross_line_detection_area) ?: ""
    }

    /**
     * The row only navigates, so it has no value of its own.
     */
    override fun getCurrentValue(): Any = ""


    override fun getId(): String = TAG

    override fun getNameResId(): Int = 0

    /**
     * A null device manager counts as unsupported instead of throwing.
     */
    override fun isSupport(): Boolean = mISyteNoCamera?.querySupportByDPCode("out_off_bounds_set") ?: false

    override fun onOperate(funcId: String?, type: ICameraFunc.OPERATE_TYPE?, hasSDCard: Boolean, uiHandler: Handler?) {
        // Only CLICK reacts; any other type, including null, is ignored, and hasSDCard is not
        // used.
        when (type) {
            ICameraFunc.OPERATE_TYPE.CLICK -> {
                // opens the cross-line detection area screen
                uiHandler?.sendEmptyMessage(1689)
            }
            else -> {}
        }
    }
}
