/*
 * Shows the ipc_recording_time DP code as one tappable row labelled with the device's current
 * recording duration. The current value indexes FuncSelectRecordingTime.rangeValueList, so that
 * list's order must match the device values. The row appears only when the DP code is supported.
 * For devices reporting both motion linking and monitoring, it also requires motion monitoring to
 * be open. Clicks go to the caller's Handler as message 1687, the same message
 * FuncCollisionSensitive sends.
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

/**
 * 侦测录像时长
 */
class FuncMotionMonitorRecordingTime(iSyteNoCamera: ITuyaMqttCameraDeviceManager) : DpFunc(iSyteNoCamera) {
    override fun getId(): String {
        return TAG
    }

    override fun getNameResId(): Int {
        return 0
    }

    override fun getCurrentValue(): Any {
        // Empty because the label shown comes from getDisplayableItemClassType, not from this
        // value.
        return ""
    }

    override fun getDescribe(context: Context?): String {
        return context?.getString(R.string.ipc_recording_duration) ?: ""
    }

    override fun getDisplayableItemClassType(context: Context): MutableList<out IDisplayableItem<Any>> {
        val itemList = ArrayList<IDisplayableItem<Any>>()
        // A missing manager or no reported value gives an empty list, which hides the row.
        mISyteNoCamera?.let {syteNoCamera ->
            syteNoCamera.queryValueByDPCode("ipc_recording_time",
                String::class.java)?.let { value ->
                val rangeValueList = FuncSelectRecordingTime.rangeValueList
                val size = rangeValueList.size
                // Integer.parseInt throws on a non-numeric value, and the exception is not caught
                // here.
                val index = Integer.parseInt(value)
                // Out-of-range indices fall back to an empty label. For example, value "0" shows
                // the first label, and a value equal to the list size shows nothing.
                val ivValue = if (index < 0 || size <= index) "" else FuncSelectRecordingTime.rangeValueList[Integer.parseInt(value)]
                val genericItem: CheckClickItem = DelegateUtil.generateCheckClickItem(
                        id,
                        getDescribe(context),
                        ivValue,
                        NormaItem.LOCATE.MIDDLE,
                        CheckClickItem.CHECK_STATUS.NONE,
                        true
                )
                itemList.add(genericItem)
            }
        }
        return itemList
    }

    override fun isSupport(): Boolean {
        var isSupport = false
        if (mISyteNoCamera != null) {
            // Same gating as the alarm interval row: motion monitoring must be open only when both
            // motion capabilities are reported.
            isSupport = if (mISyteNoCamera.isSupportMotionLinked && mISyteNoCamera.isSupportMotionMonitor) {
                mISyteNoCamera.isMotionMonitorOpen && mISyteNoCamera.querySupportByDPCode("ipc_recording_time")
            } else {
                mISyteNoCamera.querySupportByDPCode("ipc_recording_time")
            }
        }
        return isSupport
    }

    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler?) {
        // status is unused, and a click with a null handler is dropped.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK && handler != null) {
            handler.sendEmptyMessage(1687)
        }
    }

    override fun dynamicTypeName(): String {
        return "cameraSettingMonitor_monitorRecordingTimeItem"
    }

    companion object {
        /**
         * Also serves as the row id through getId.
         */
        const val TAG: String = "FuncMotionMonitorRecordingTime"
    }
}
