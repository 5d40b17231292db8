/*
 * Turns the enumerated parking_sensitive data point into check rows: a spacer, then one row for
 * each schema enum value that maps to a low, mid or high label. Each row id is getId() followed by
 * the raw enum value. onOperate cuts the prefix off the clicked id and publishes the rest as the
 * new level. A row is checked when its enum value equals the current cached value.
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

class FuncParkingSensitiveCheck(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) : DpFunc(mISyteNoCamera) {
    override fun getDescribe(context: Context): String = context.getString(R.string.parking_collision_event_sensitivity)

    override fun getId(): String = "FuncParkingSensitiveCheck"

    override fun getNameResId(): Int = 0

    override fun getCurrentValue(): String? = mISyteNoCamera?.queryValueByDPCode(
        "parking_sensitive", String::class.java)

    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<*>> {

        // The enum value picks a label by position: "1" is low, "2" mid and "3" high.
        val enumStrArray = arrayListOf(
            context.getString(R.string.ipc_settings_status_low),
            context.getString(R.string.ipc_settings_status_mid),
            context.getString(R.string.ipc_settings_status_high)
        )
        val items = mutableListOf<IDisplayableItem<*>>()
        // The spacer is added first, so even without a schema the list holds one item.
        items.add(SpaceItem())
        // enum values are 1-based positions in enumStrArray
        mISyteNoCamera?.querySchemaPropertyByDPCode("parking_sensitive",
            EnumSchemaExBean::class.java)?.range?.forEach { enumStr ->
            val enumToStr = enumStr.toString()
            // toInt() throws on a non-numeric enum value; that value is logged and skipped while
            // the loop continues.
            try {
                val listSize = enumStrArray.size
                val section = enumStr.toInt() - 1
                // Only values 1 to 3 pass. "0" gives section -1 and "4" gives 3, so both are
                // skipped.
                if (section >= 0 && listSize > section) {
                    // For enum "3" with current value "1", the row gets id
                    // FuncParkingSensitiveCheck3, the high label and no checkmark.
                    // getCurrentValue() is queried again for each row.
                    items.add(
                        DelegateUtil.generateCheckItem(
                            id + enumToStr,
                            enumStrArray[enumToStr.toInt() - 1],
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

    override fun isSupport(): Boolean = mISyteNoCamera?.querySupportByDPCode("parking_sensitive") == true

    override fun onOperate(
        funcId: String?,
        type: ICameraFunc.OPERATE_TYPE?,
        open: Boolean,
        uiHandler: Handler?
    ) {
        funcId?: return
        val prefix = id
        // funcId must start with getId(). For "FuncParkingSensitiveCheck1", the 25-character
        // prefix is cut and the suffix is "1", the low level.
        val suffix = funcId.substring(prefix.length, funcId.length)
        // The level is published as a string. Success posts 1203, the same code the record mode
        // rows use, and failure posts nothing.
        mISyteNoCamera?.publishDP("parking_sensitive", suffix, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                uiHandler?.sendEmptyMessage(1203)
            }

            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {

            }
        })
    }
}
