/*
 * Builds a camera's message-push settings rows from a nested chain of switches and dispatches row
 * actions to the matching function. The notification switch is always listed when a camera exists.
 * While it reads true, the push and PIR switches follow it, and while the PIR switch also reads
 * true, the motion-detection check is added last. For example, with notification on and PIR off
 * there are three functions and a spacer ahead of their rows. Reading listShowData rebuilds
 * everything, and onOperate uses the function list from that rebuild.
 */
package com.tuya.smart.ipc.panelmore.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem
import com.tuya.smart.ipc.panelmore.func.FuncMsgMotionDetectionCheck
import com.tuya.smart.ipc.panelmore.func.FuncMsgNotificationSwitch
import com.tuya.smart.ipc.panelmore.func.FuncMsgPirSwitch
import com.tuya.smart.ipc.panelmore.func.FuncMsgPushSwitch

import java.util.ArrayList

class CameraMsgPushModel(ctx: Context, handler: SafeHandler, devId: String) : BasePanelMoreModel(ctx, devId, handler) {

    private val mFuncList: MutableList<ICameraFunc> = ArrayList()
    private val mData: MutableList<IDisplayableItem<*>> = ArrayList()

    private fun initAllFuncList() {
        // The clear comes after this check, so with no camera the functions from the previous
        // build are kept and listed again.
        if (mMQTTCamera == null) {
            return
        }
        mFuncList.clear()

        val fmns = FuncMsgNotificationSwitch(mMQTTCamera)
        mFuncList.add(fmns)

        // A null or non-Boolean value returns with only the notification switch listed.
        val mnsCurrentValue = fmns.getCurrentValue() as? Boolean ?: return
        if (mnsCurrentValue) {
            mFuncList.add(FuncMsgPushSwitch(mMQTTCamera))

            val fmps = FuncMsgPirSwitch(mMQTTCamera)
            mFuncList.add(fmps)

            // A null or non-Boolean PIR value returns after the notification, push and PIR
            // switches have been listed.
            val mpsCurrentValue = fmps.getCurrentValue() as? Boolean ?: return
            if (mpsCurrentValue) {
                mFuncList.add(FuncMsgMotionDetectionCheck(mMQTTCamera))
            }
        }
    }

    private fun initList() {
        initAllFuncList()
        mData.clear()

        mData.add(SpaceItem())
        for (iCameraFunc in mFuncList) {
            // Functions whose support flag is null or false add no rows.
            val isSupport = iCameraFunc.isSupport ?: continue
            if (isSupport) {
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext))
            }
        }
    }

    val listShowData: List<IDisplayableItem<*>> get() {
        initList()
        return mData
    }

    fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        for (iCameraFunc in mFuncList) {
            // Matching is by exact id or prefix. The first function in list order wins.
            if (iCameraFunc.id == id || id.startsWith(iCameraFunc.id)) {
                iCameraFunc.onOperate(id, type, status, mHandler)
                break
            }
        }
    }

    companion object {
        /**
         * These three codes have the same values as the constants in CameraPrivacyZoneModel.
         */
        const val MSG_UPDATE_LIST = 1678
        const val MSG_OPERATE_SUCC = 1679
        const val MSG_OPERATE_FAIL = 1680
    }
}
