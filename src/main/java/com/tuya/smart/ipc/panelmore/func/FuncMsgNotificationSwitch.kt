/*
 * Exposes the ipc_doorbell_message boolean DP as one switch row and publishes toggles back to the
 * device. getDisplayableItemClassType reads the DP value directly, so a null manager or a missing
 * value shows the switch off. It also marks the row when the DP is not yet synchronized. onOperate
 * publishes the new status and reports the result to the handler: 1678 on success, 1680 on
 * failure. On success, if the DP is still unsynchronized, it also shows a toast.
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
import com.tuya.smart.utils.ToastUtil
import com.tuya.smart.camera.utils.AppUtils
import com.tuya.smart.ipc.camera.ui.R

class FuncMsgNotificationSwitch(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(mISyteNoCamera) {
    override fun getId(): String {
        return "FuncMsgNotificationSwitch"
    }

    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<Any>> {
        val dialogList = mutableListOf<IDisplayableItem<Any>>()
        dialogList.add(
            DelegateUtil.generateSwitchItem(
                id,
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                mISyteNoCamera?.queryValueByDPCode(
                    "ipc_doorbell_message",
                    Boolean::class.java
                ) == true
            ).apply {
                notSynchronized = mISyteNoCamera?.isNotDPSynchronized("ipc_doorbell_message") ?: false
            })
        return dialogList
    }

    override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_notification)
    }

    override fun isSupport(): Boolean {
        // Reports the function as unsupported when there is no manager.
        return mISyteNoCamera?.querySupportByDPCode("ipc_doorbell_message") ?: false
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE,
        status: Boolean,
        handler: Handler?
    ) {
        // Publishes the status as given; the type argument is not checked, so any operate type
        // toggles the DP.
        mISyteNoCamera?.publishDP("ipc_doorbell_message", status, object :
            IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                handler?.sendEmptyMessage(1678)
                // The sync state is checked after the publish succeeds, so the toast appears only
                // while the device has not yet confirmed the value.
                if (mISyteNoCamera?.isNotDPSynchronized("ipc_doorbell_message") == true) {
                    ToastUtil.showToast(
                        AppUtils.getContext(),
                        AppUtils.getContext().resources.getString(R.string.ipc_wake_up_reminder)
                    )
                }
            }

            override fun onPublishDpsFail(errorCode: String?, errorMessage: String?) {
                handler?.sendEmptyMessage(1680)
            }
        })
    }

    public override fun getCurrentValue(): Any? {
        // Always returns a non-null Boolean, false when the manager or the value is missing.
        return mISyteNoCamera?.queryValueByDPCode("ipc_doorbell_message", Boolean::class.java) == true
    }

    override fun getNameResId(): Int {
        return 0
    }

}
