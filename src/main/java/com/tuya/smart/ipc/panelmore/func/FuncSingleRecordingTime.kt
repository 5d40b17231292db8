/*
 * Shows the "recording_time" enum DP as a list of check rows, one for each schema value from 1 to
 * 3, each labelled with a localized minute count, and publishes the row the user picks. Each row
 * id is this function's id with the DP value appended, and onOperate strips the id to recover the
 * value to publish. The row whose value equals the current DP value is shown checked. A successful
 * publish sends one message code to the caller's Handler.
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

class FuncSingleRecordingTime(iSyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(iSyteNoCamera) {

    override fun getId(): String {
        return "FuncSingleRecordingTime"
    }

    public override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_single_recording_time)
    }

    override fun getDisplayableItemClassType(context: Context): List<IDisplayableItem<*>?>? {
        // Labels are indexed by DP value minus one, so "1" is one minute and "3" is three minutes.
        val describes = arrayListOf(
            context.getString(R.string.ipc_time_1_minute),
            context.getString(R.string.ipc_time_2_minutes),
            context.getString(R.string.ipc_time_3_minutes)
        )

        val list = ArrayList<IDisplayableItem<*>?>()
        list.add(SpaceItem())

        //query schema
        val bean = mISyteNoCamera?.querySchemaPropertyByDPCode(
            "recording_time", EnumSchemaExBean::class.java
        )
        // Without a schema or range, only the spacer is returned.
        val range = bean?.range ?: return list
        for (item in range) {
            val value = item.toString()
            try {
                val size = describes.size
                // For example, item "2" gives index 1, the two-minute label, and row id
                // "FuncSingleRecordingTime2"; "0" or "4" fall outside and get no row.
                val index = Integer.parseInt(item) - 1
                if (0 <= index && size > index) {
                    val desc = describes[Integer.parseInt(item) - 1]
                    val checkItem = DelegateUtil.generateCheckItem(
                        "$id$value", desc, NormaItem.LOCATE.MIDDLE, (value == currentValue)
                    )
                    list.add(checkItem)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return list
    }

    override fun getNameResId(): Int {
        return 0
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera.querySupportByDPCode("recording_time")
    }

    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE?, status: Boolean, handler: Handler?) {
        // the selected value follows the function id in the item id
        val select = id.substring(this@FuncSingleRecordingTime.id.length, id.length)
        mISyteNoCamera?.publishDP("recording_time", select, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                // Only the success path notifies the Handler.
                handler?.sendEmptyMessage(1203)
            }

            override fun onPublishDpsFail(code: String?, error: String?) {

            }
        })
    }

    public override fun getCurrentValue(): String? {
        return mISyteNoCamera?.queryValueByDPCode("recording_time", String::class.java)
    }
}
