/*
 * Lists the allowed movement-event sensitivity levels as check rows and publishes the chosen one
 * to the ipc_cv_sensitive DP. getDisplayableItemClassType reads the DP's enum schema and current
 * value, then builds one row per valid level with id getId() plus the level value. onOperate
 * strips that prefix back off and publishes the value. On success it sends handler message 1203 so
 * the list can be rebuilt with the new check mark.
 */
package com.tuya.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.utils.DelegateUtil
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem
import com.tuya.smart.ipc.camera.ui.R

class FuncCVSensitiveCheck(iSyteNoCamera: ITuyaMqttCameraDeviceManager): DpFunc(iSyteNoCamera) {

    public override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_movement_event_sensitivity)
    }

    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<*>> {
        // The labels are in level order, so range value 1 maps to low, 2 to mid and 3 to high.
        val listNames  = arrayListOf(
                context.getString(R.string.ipc_settings_status_low),
                context.getString(R.string.ipc_settings_status_mid),
                context.getString(R.string.ipc_settings_status_high)
                )
        val itemList = mutableListOf<IDisplayableItem<*>>()
        // A spacer always comes first, so when there is no schema or no range the list holds only
        // the spacer.
        itemList.add(SpaceItem())
        mISyteNoCamera?.let {
            var schema = it.querySchemaPropertyByDPCode("ipc_cv_sensitive", EnumSchemaExBean::class.java)
            if (schema != null && schema.range != null) {
                // each range value is a 1-based index into listNames
                schema.range.forEach {
                    run {
                        val range = it.toString()
                        // A non-numeric range value throws from toInt, and that value is logged
                        // and skipped.
                        try {
                            var size:Int = listNames.size
                            // Only values 1 to 3 get a row. For example, with range "1","2","3"
                            // and current value "2", the ids are FuncCVSensitiveCheck1 to
                            // FuncCVSensitiveCheck3 and only the mid row is checked. A value such
                            // as "0" or "4" is skipped, and a null current value leaves every row
                            // unchecked.
                            if ((it.toInt()-1) >= 0 && size > (it.toInt()-1)) {
                                val itemChild = DelegateUtil.generateCheckItem(
                                        getId() + range,
                                        listNames[it.toInt() - 1],
                                        NormaItem.LOCATE.MIDDLE,
                                        range == getCurrentValue()
                                )
                                itemList.add(itemChild)
                            }
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return itemList
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera.querySupportByDPCode("ipc_cv_sensitive")
    }

    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler?) {
        // the item id is getId() followed by the dp value
        var dpValue = id.substring(getId().length, id.length)
        // The operation type and status are not consulted, so any operation on a row publishes its
        // value.
        mISyteNoCamera?.let {
            it.publishDP("ipc_cv_sensitive",dpValue, object : IPublishDpsCallback {
                override fun onPublishDpsSuccess() {
                    // Message 1203 is the code CameraSingleRecordingTimePresenter handles by
                    // hiding loading and reloading the list.
                    handler?.sendEmptyMessage(1203)
                }

                override fun onPublishDpsFail(code: String?, error: String?) {

                }
            })
        }
    }

    public override fun getCurrentValue():String? {
        // The value is read as a String so it compares directly with the range strings used when
        // building rows; it is null when there is no camera manager.
        return mISyteNoCamera?.let { it.queryValueByDPCode("ipc_cv_sensitive",
                String::class.java) }
    }

    override fun getId(): String {
        return "FuncCVSensitiveCheck"
    }

    override fun getNameResId(): Int {
        return 0
    }
}
