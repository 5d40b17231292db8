/*
 * Exposes the ipc_collision_alert DP code as a single on/off switch row in the settings list.
 * isSupport decides whether the row is offered. getDisplayableItemClassType builds the row from
 * getDescribe and the value read by getCurrentValue. onOperate writes the toggled state back
 * through publishDP. Results reach the caller only as empty messages on the Handler it passes in;
 * nothing here updates the shown value itself.
 */
package com.tuya.smart.ipc.panelmore.func

import android.content.Context
import android.os.Handler

import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.base.utils.DelegateUtil
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.SwitchItem
import com.tuya.smart.ipc.camera.ui.R

/**
 * <p>
 * 碰撞警报开关
 * </p>
 *
 */

class FuncCollisionAlertSwitch(iSyteNoCamera: ITuyaMqttCameraDeviceManager) : DpFunc(iSyteNoCamera) {

    override fun getId(): String {
        return "FuncCollisionAlertSwitch"
    }

    /**
     * No name resource is used; the label shown in the row comes from getDescribe.
     */
    override fun getNameResId(): Int {
        return 0
    }

    /**
     * Requires a non-null context, because the !! throws NullPointerException when context is
     * null.
     */
    public override fun getDescribe(context: Context?): String {
        return context!!.getString(R.string.ipc_collision_alarm)
    }

    override fun getDisplayableItemClassType(context: Context?): MutableList<out IDisplayableItem<*>> {
        val itemList = ArrayList<IDisplayableItem<*>>()
        // The row id equals getId(), and its on/off state is read fresh from the device each time
        // the list is built.
        val switchItem: SwitchItem =
            DelegateUtil.generateSwitchItem(id, getDescribe(context), NormaItem.LOCATE.SINGLE, currentValue)
        itemList.add(switchItem)
        return itemList
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera != null && mISyteNoCamera.querySupportByDPCode("ipc_collision_alert")
    }

    /**
     * Ignores id and type, so every call publishes status as the new switch value. On success the
     * handler receives 1115 followed by 1203. On failure it receives 1116, and the error code and
     * message are dropped.
     */
    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler) {
        mISyteNoCamera.publishDP("ipc_collision_alert", status, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                handler.sendEmptyMessage(1115)
                handler.sendEmptyMessage(1203)
            }

            override fun onPublishDpsFail(code: String, message: String) {
                handler.sendEmptyMessage(1116)
            }
        })
    }

    public override fun getCurrentValue(): Boolean {
        // A missing manager and an absent value both read as false, so a switch with no reported
        // value shows as off.
        return (mISyteNoCamera?.queryValueByDPCode("ipc_collision_alert", Boolean::class.java)
                ?: false) as Boolean
    }
}
