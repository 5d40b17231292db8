/*
 * Describes the message push settings entry as one check-click row labelled from
 * ipc_message_push_setting. The row is shown only when the camera reports the ipc_message_set DP.
 * Its id is getId(), which lets operations on it be routed back to this function, and mMsgClick is
 * passed only to the DevFunc base, not stored here.
 */
package com.tuya.smart.ipc.panelmore.func

import android.content.Context

import com.tuya.smart.camera.base.func.DevFunc
import com.tuya.smart.camera.base.utils.DelegateUtil
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem
import com.tuya.smart.ipc.camera.ui.R

class FuncBaseMessagePush(
        mMsgClick:Int,
        private val mTuyaCamera: ITuyaMqttCameraDeviceManager?
):DevFunc(mMsgClick) {
    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<*>> {
        var itemData:MutableList<IDisplayableItem<*>> = mutableListOf()
        // There is exactly one row, with an empty description and CHECK_STATUS.NONE, so no on/off
        // state is shown next to the label.
        var item = DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(nameResId),
                "" ,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        )
        itemData.add(item)
        return itemData
    }

    override fun getNameResId(): Int {
        return R.string.ipc_message_push_setting
    }

    override fun isSupport(): Boolean {
        // A missing camera manager makes the entry unsupported, and no DP query is made in that
        // case.
        return mTuyaCamera != null && mTuyaCamera.querySupportByDPCode("ipc_message_set")
    }

    override fun dynamicTypeName(): String {
        return "CameraSetting_notification"
    }
}
