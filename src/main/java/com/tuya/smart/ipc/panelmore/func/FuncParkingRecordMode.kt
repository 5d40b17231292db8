/*
 * Turns the enumerated ipc_parking_select data point into a list of check rows: a spacer, then one
 * row for each schema enum value that maps to a known label. Each row id is getId() followed by
 * the raw enum value. onOperate strips that prefix again and publishes the remaining value as the
 * new selection. The checked row is the one whose enum value equals the current cached value.
 */
package com.tuya.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.utils.DelegateUtil
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem
import com.tuya.smart.ipc.camera.ui.R

class FuncParkingRecordMode(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(mISyteNoCamera) {

    override fun getDescribe(context: Context): String = context.getString(R.string.ipc_recording_method)

    override fun getId(): String = "FuncParkingRecordMode"

    override fun getNameResId(): Int = 0

    override fun getCurrentValue(): String? = mISyteNoCamera?.queryValueByDPCode(
        "ipc_parking_select", String::class.java)

    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<*>> {

        // The enum value picks a label by position, so "1" is the first label and "3" the last.
        val enumStrList = arrayListOf<String>(
            context.getString(R.string.ipc_collision_video),
            context.getString(R.string.ipc_collision_motion_detection_video),
            context.getString(R.string.ipc_time_lapse_video)
        )
        val items = mutableListOf<IDisplayableItem<*>>()
        // The spacer is added first, so even without a schema the list holds one item.
        items.add(SpaceItem())
        // enum values are 1-based positions in enumStrList
        mISyteNoCamera?.querySchemaPropertyByDPCode("ipc_parking_select",
            EnumSchemaExBean::class.java)?.range?.forEach { enumStr ->
            val enumToStr = enumStr.toString()
            // toInt() throws on a non-numeric enum value; that value is logged and skipped while
            // the loop continues.
            try {
                val listSize = enumStrList.size
                val section = enumStr.toInt() - 1
                // This keeps only values 1 to 3. For example, "4" gives section 3, which fails
                // listSize > section and is skipped.
                if (section >= 0 && listSize > section) {
                    // For enum "2" with current value "2", the row gets id FuncParkingRecordMode2,
                    // the second label and a checkmark. getCurrentValue() is queried again for
                    // each row.
                    items.add(
                        DelegateUtil.generateCheckItem(
                            id + enumToStr,
                            enumStrList[enumStr.toInt() - 1],
                            NormaItem.LOCATE.MIDDLE,
                            enumToStr == getCurrentValue()
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return items
    }

    override fun isSupport(): Boolean = mISyteNoCamera?.querySupportByDPCode("ipc_parking_select") == true

    override fun onOperate(
        funcId: String?,
        type: ICameraFunc.OPERATE_TYPE?,
        open: Boolean,
        uiHandler: Handler?
    ) {
        funcId?: return
        val prefix = id
        // funcId must start with getId(). For "FuncParkingRecordMode3", the 21-character prefix is
        // cut and the suffix is "3"; a funcId shorter than the prefix makes substring throw.
        val suffix = funcId.substring(prefix.length, funcId.length)
        // The enum value is published as a string. Success posts 1203, and failure posts nothing.
        mISyteNoCamera?.publishDP("ipc_parking_select", suffix, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                uiHandler?.sendEmptyMessage(1203)
            }

            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {

            }
        })
    }
}
