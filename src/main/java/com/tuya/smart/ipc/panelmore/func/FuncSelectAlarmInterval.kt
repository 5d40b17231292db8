/*
 * Turns the "pir_alarm_interval" enum DP into a seek bar whose steps are the interval labels that
 * the device schema allows. Both the DP value and the schema range entries are index strings into
 * rangeValueList. The range is filtered to valid indices and mapped to labels, and the current
 * value is then located among those labels to set the bar's position. Any parse or index failure
 * is caught and leaves only the spacer item in the list.
 */
package com.tuya.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.utils.DelegateUtil
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem
import com.tuya.smart.ipc.camera.ui.R

class FuncSelectAlarmInterval(mSyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(mSyteNoCamera) {
    override fun getId(): String {
        return ID
    }

    override fun getCurrentValue(): Any? {
        return mISyteNoCamera?.queryValueByDPCode("pir_alarm_interval", String::class.java)
    }

    override fun getDescribe(context: Context): String {
        return context.getString(nameResId)
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>?> {
        val list = ArrayList<IDisplayableItem<*>?>()
        // With no current value the list stays empty, without even the spacer.
        if (null == currentValue || TextUtils.equals("", "" + currentValue)) {
            return list
        }
        try {
            list.add(SpaceItem())
            if (mISyteNoCamera == null) {
                return list
            }
            val bean = mISyteNoCamera?.querySchemaPropertyByDPCode(
                "pir_alarm_interval", EnumSchemaExBean::class.java
            )

            val range = bean?.range ?: return list
            val schemeRangeList = ArrayList<String>()
            for (str in range) {
                // Entries outside 0 until rangeValueList.size are skipped; e.g. range
                // ["0","2","5"] yields ["0s","30s"], since 5 has no label. A non-numeric entry
                // throws and ends the build with only the spacer.
                if (Integer.valueOf(str) >= 0 && rangeValueList.size > Integer.valueOf(str)) {
                    schemeRangeList.add(rangeValueList[Integer.valueOf(str)])
                }
            }
            if (schemeRangeList.isEmpty()) {
                return list
            }
            // The current value is turned back into its label and looked up among the allowed
            // labels. With value "2" and the list above, "30s" sits at position 1. A value whose
            // label was filtered out gives -1.
            val progress = schemeRangeList.indexOf(rangeValueList[java.lang.String.valueOf(currentValue).toInt()])
            val seekBarWithTitleItem = DelegateUtil.generateSeekBarWithTitleItem(
                id, getDescribe(context), progress
            )
            // The bar runs from 0 to the last allowed step, and values holds the label shown for
            // each step.
            seekBarWithTitleItem.max = schemeRangeList.size-1
            seekBarWithTitleItem.values = schemeRangeList
            list.add(seekBarWithTitleItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    override fun getNameResId(): Int {
        return R.string.ipc_settings_alarm_interval
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera?.querySupportByDPCode("pir_alarm_interval") ?: false
    }

    override fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE?, status: Boolean, handler: Handler?) {

    }

    companion object {
        const val ID: String = "FuncSelectAlarmInterval"
        /**
         * Labels indexed by the numeric string that the DP and its schema use.
         */
        val rangeValueList = arrayOf("0s", "10s", "30s", "60s")
    }
}
