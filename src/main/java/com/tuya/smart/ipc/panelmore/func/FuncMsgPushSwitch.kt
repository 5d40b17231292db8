/*
 * Exposes the ipc_doorbell_push boolean DP as one switch row and publishes toggles to the device.
 * The row's state is read straight from the DP query, not from getCurrentValue, which returns an
 * empty string. onOperate publishes the switch status and then notifies the handler: 1678 on
 * success, 1680 on failure. On success it shows a toast while the DP is still unsynchronized.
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

class FuncMsgPushSwitch(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(mISyteNoCamera) {
    override fun getId(): String {
        return "FuncMsgPushSwitch"
    }

    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<Any>> {
        val dialogList = mutableListOf<IDisplayableItem<Any>>()
        dialogList.add(
            DelegateUtil.generateSwitchItem(
                id,
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                mISyteNoCamera?.queryValueByDPCode(
                    "ipc_doorbell_push",
                    Boolean::class.java
                ) == true
            ).apply {
                // The elvis fallback means a missing manager never marks the row unsynchronized.
                notSynchronized = mISyteNoCamera?.isNotDPSynchronized("ipc_doorbell_push") ?: false
            })
        return dialogList
    }

    override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_bell_push)
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera?.querySupportByDPCode("ipc_doorbell_push") ?: false
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE,
        status: Boolean,
        handler: Handler?
    ) {
        // The operate type is ignored; only the status decides the published value.
        mISyteNoCamera?.publishDP("ipc_doorbell_push", status, object :
            IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                handler?.sendEmptyMessage(1678)
                // Checked after the success callback, so the toast depends on the sync state at
                // that moment.
                if (mISyteNoCamera?.isNotDPSynchronized("ipc_doorbell_push") == true) {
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

    override fun getCurrentValue(): Any? {
        // Returns an empty string rather than the DP value; the switch row does not use this
        // method.
        return ""
    }

    override fun getNameResId(): Int {
        return 0
    }

}
