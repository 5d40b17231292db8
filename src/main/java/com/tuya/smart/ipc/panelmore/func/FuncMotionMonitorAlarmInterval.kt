/*
 * Shows the pir_alarm_interval DP code as one tappable row whose value text is the label for the
 * device's current interval. The stored value is used as an index into
 * FuncSelectAlarmInterval.rangeValueList, so the two must agree on order. When the device supports
 * both motion linking and motion monitoring, the row also depends on monitoring being open. A
 * click is passed to the caller's Handler as message 1688.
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
 * 侦测提醒间隔
 */
class FuncMotionMonitorAlarmInterval(iSyteNoCamera: ITuyaMqttCameraDeviceManager) : DpFunc(iSyteNoCamera) {
    override fun getId(): String {
        return "FuncMotionMonitorAlarmInterval"
    }

    override fun getNameResId(): Int {
        return 0
    }

    override fun getCurrentValue(): Any {
        // Not used for display; the value text shown comes from getDisplayableItemClassType.
        return ""
    }

    override fun getDescribe(context: Context?): String {
        return context?.getString(R.string.ipc_alarm_interval_set) ?: ""
    }

    override fun getDisplayableItemClassType(context: Context): MutableList<out IDisplayableItem<Any>> {
        val itemList = ArrayList<IDisplayableItem<Any>>()
        // When the manager or the current value is missing, the list comes back empty and no row
        // is shown.
        mISyteNoCamera?.let {syteNoCamera ->
            syteNoCamera.queryValueByDPCode("pir_alarm_interval",
                String::class.java)?.let { value ->
                val rangeValueList = FuncSelectAlarmInterval.rangeValueList
                val size = rangeValueList.size
                // The value must be a decimal string: a non-number makes parseInt throw, and
                // nothing here catches it.
                val index = Integer.parseInt(value)
                // Example: with four labels, value "2" shows the third label, while "-1" or "4"
                // show empty value text.
                val ivValue = if (index < 0 || size <= index) "" else FuncSelectAlarmInterval.rangeValueList[Integer.parseInt(value)]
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
            // With both capabilities, the row also needs motion monitoring switched on; otherwise
            // only support for the DP code is checked.
            isSupport = if (mISyteNoCamera.isSupportMotionLinked && mISyteNoCamera.isSupportMotionMonitor) {
                mISyteNoCamera.isMotionMonitorOpen && mISyteNoCamera.querySupportByDPCode("pir_alarm_interval")
            } else {
                mISyteNoCamera.querySupportByDPCode("pir_alarm_interval")
            }
        }
        return isSupport
    }

    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler?) {
        // Only CLICK is handled. status is ignored, and a null handler drops the event.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK && handler != null) {
            handler.sendEmptyMessage(1688)
        }
    }

    override fun dynamicTypeName(): String {
        return "cameraSettingMonitor_monitorAlarmIntervalItem"
    }
}
