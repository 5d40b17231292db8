/*
 * Turns the "ipc_recording_time" enum DP into a seek bar limited to the durations the device
 * schema allows. Schema range entries and the DP value are index strings into rangeValueList.
 * Valid indices are mapped to labels in schema order, and the current value's label fixes the
 * starting step. A bad number or out-of-bounds current value is caught, so the caller then gets
 * only the spacer.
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

class FuncSelectRecordingTime(mSyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(mSyteNoCamera) {

    override fun getId(): String {
        return ID
    }

    override fun getCurrentValue(): Any? {
        return mISyteNoCamera?.queryValueByDPCode("ipc_recording_time", String::class.java)
    }

    override fun getDescribe(context: Context): String {
        return context.getString(nameResId)
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>?> {
        val list = ArrayList<IDisplayableItem<*>?>()
        // A null or empty current value returns an empty list, with no spacer.
        if (null == currentValue || TextUtils.equals("", "" + currentValue)) {
            return list
        }
        try {
            list.add(SpaceItem())
            if (mISyteNoCamera == null) {
                return list
            }
            val bean = mISyteNoCamera?.querySchemaPropertyByDPCode(
                "ipc_recording_time", EnumSchemaExBean::class.java
            )

            val range = bean?.range ?: return list
            val schemeRangeList = ArrayList<String>()
            for (str in range) {
                // Only indices 0 to 6 have labels. For example, range ["0","1","4","9"] becomes
                // ["15s","20s","60s"] and "9" is dropped; "abc" would throw and abort the build.
                if (Integer.valueOf(str) >= 0 && rangeValueList.size > Integer.valueOf(str)) {
                    schemeRangeList.add(rangeValueList[Integer.valueOf(str)])
                }
            }
            if (schemeRangeList.isEmpty()) {
                return list
            }
            // With current value "4", the label "60s" is found at step 2 of the list above. A
            // current label missing from the allowed list gives -1.
            val progress = schemeRangeList.indexOf(rangeValueList[java.lang.String.valueOf(currentValue).toInt()])
            val seekBarWithTitleItem = DelegateUtil.generateSeekBarWithTitleItem(
                id, getDescribe(context), progress
            )
            // Three allowed labels give a maximum of 2, so each step maps to one label in values.
            seekBarWithTitleItem.max = schemeRangeList.size-1
            seekBarWithTitleItem.values = schemeRangeList
            list.add(seekBarWithTitleItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    override fun getNameResId(): Int {
        return R.string.ipc_recording_duration_set
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera?.querySupportByDPCode("ipc_recording_time") ?: false
    }

    override fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE?, status: Boolean, handler: Handler?) {

    }

    companion object {
        const val ID: String = "FuncSelectRecordingTime"
        /**
         * Position in this array is the DP's enum value, so the order must match the device's
         * numbering.
         */
        val rangeValueList = arrayOf(
            "15s", "20s", "30s", "45s", "60s", "90s", "120s"
        )
    }
}
