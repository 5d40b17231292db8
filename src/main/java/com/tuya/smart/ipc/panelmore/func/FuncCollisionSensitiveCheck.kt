/*
 * Lists the allowed values of the collision_sensitive DP code as check rows labelled low, mid and
 * high, and checks the row that matches the device's current value. The enum range read from the
 * schema decides which rows appear. Each row id is getId() with the raw value appended. onOperate
 * reverses this by stripping that prefix from the clicked id and publishing the remainder, so ids
 * and values must keep this format. On success the caller's handler gets message 1203.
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

/**
 * <p>
 *     碰撞警报敏感度
 * </p>
 *
 */

class FuncCollisionSensitiveCheck(iSyteNoCamera: ITuyaMqttCameraDeviceManager) : DpFunc(iSyteNoCamera) {

    override fun getId(): String {
        return "FuncCollisionSensitiveCheck"
    }

    override fun getNameResId(): Int {
        return 0
    }

    public override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_alarm_sensitivity)
    }

    override fun getDisplayableItemClassType(context: Context): MutableList<out IDisplayableItem<*>> {
        // Labels are indexed by value minus one, so their order must match device values 1, 2 and
        // 3.
        val collisionSensitive = arrayListOf(
                context.getString(R.string.ipc_settings_status_low),
                context.getString(R.string.ipc_settings_status_mid),
                context.getString(R.string.ipc_settings_status_high)
        )
        val iDisplayableItemList = ArrayList<IDisplayableItem<*>>()
        // The list always starts with a spacer, even when the manager or schema is missing and no
        // check rows follow.
        iDisplayableItemList.add(SpaceItem())
        mISyteNoCamera?.let {
            it.querySchemaPropertyByDPCode<EnumSchemaExBean>("collision_sensitive",
                EnumSchemaExBean::class.java
            )?.let { enumSchemaExBean ->
                enumSchemaExBean?.range?.let { lr ->
                    for (item in lr) {
                        // ivValue is the raw range entry, used both in the row id and in the
                        // comparison with getCurrentValue.
                        val ivValue = item.toString()
                        try {
                            val collisionSensitiveSize = collisionSensitive.size
                            // 取值从 1 开始，依次对应 低/中/高
                            val index = Integer.parseInt(item as? String) - 1
                            if (index >= 0 && collisionSensitiveSize > index) {
                                // Example: value "2" gives id FuncCollisionSensitiveCheck2 with
                                // the mid label, checked only if the current value is exactly "2".
                                val checkItem: CheckItem = DelegateUtil.generateCheckItem(id + ivValue,
                                    collisionSensitive[Integer.parseInt(item as? String) - 1], NormaItem.LOCATE.MIDDLE,
                                    ivValue == getCurrentValue())
                                iDisplayableItemList.add(checkItem)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return iDisplayableItemList
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera.querySupportByDPCode("collision_sensitive")
    }

    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler?) {
        // Takes everything after getId() as the value, so FuncCollisionSensitiveCheck3 publishes
        // "3". An id shorter than the prefix makes substring throw.
        val value = id.substring(getId().length, id.length)
        // The value is published as a string, and type and status are ignored. A failed publish is
        // swallowed and sends no message to the handler.
        mISyteNoCamera?.publishDP("collision_sensitive", value, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                if (handler != null) {
                    handler.sendEmptyMessage(1203)
                }
            }

            override fun onPublishDpsFail(errorCode: String, errorMsg: String) {
            }
        })
    }

    public override fun getCurrentValue(): String? {
        // Null when the manager is missing or no value is reported, which leaves every row
        // unchecked.
        return mISyteNoCamera?.queryValueByDPCode<String>("collision_sensitive", String::class.java)
    }
}
