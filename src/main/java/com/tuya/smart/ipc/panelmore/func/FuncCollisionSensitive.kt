/*
 * Shows the collision sensitivity entry as one tappable row with no value text. It neither reads
 * nor writes the collision_sensitive DP code itself; isSupport only ties the row's visibility to
 * that code. A click is forwarded to the caller's Handler as message 1687, and the listing and
 * publishing of collision_sensitive values is done by FuncCollisionSensitiveCheck.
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
 * <p>
 *     碰撞警报敏感度设置
 * </p>
 *
 */

class FuncCollisionSensitive(iSyteNoCamera: ITuyaMqttCameraDeviceManager) : DpFunc(iSyteNoCamera) {

    override fun getId(): String {
        return TAG
    }

    override fun getNameResId(): Int {
        return 0
    }

    /**
     * Returns an empty string because this row displays no current value.
     */
    override fun getCurrentValue(): Any {
        return ""
    }

    override fun getDescribe(context: Context?): String {
        // A null context yields an empty label instead of throwing.
        return context?.getString(R.string.ipc_alarm_sensitivity) ?: ""
    }

    override fun getDisplayableItemClassType(context: Context?): MutableList<out IDisplayableItem<Any>> {
        val itemList = ArrayList<IDisplayableItem<Any>>()
        val genericItem: CheckClickItem =
            DelegateUtil.generateCheckClickItem(id, getDescribe(context), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true)
        itemList.add(genericItem)
        return itemList
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera != null && mISyteNoCamera.querySupportByDPCode("collision_sensitive")
    }

    override fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean, handler: Handler?) {
        // Only CLICK operations do anything, and a null handler silently drops them; status is
        // unused.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK && handler != null) {
            handler.sendEmptyMessage(1687)
        }
    }

    companion object {
        const val TAG: String = "FuncCollisionSensitive"
    }
}
