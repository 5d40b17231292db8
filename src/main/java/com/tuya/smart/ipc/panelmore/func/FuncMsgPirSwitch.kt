/*
 * Exposes the doorbell_pir_switch boolean DP as a single switch row and publishes the user's
 * toggle to the device. Unlike the other switches, the row's on/off state comes from
 * getCurrentValue. getCurrentValue always yields a non-null Boolean, so the cast when building the
 * row does not fail. onOperate publishes the status and reports the result to the handler: 1678 on
 * success, 1680 on failure. On success it shows a toast if the DP is still unsynchronized.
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

class FuncMsgPirSwitch(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) :
    DpFunc(mISyteNoCamera) {
    override fun getId(): String {
        return "FuncMsgPirSwitch"
    }

    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<Any>> {
        val dialogList = mutableListOf<IDisplayableItem<Any>>()
        dialogList.add(
            DelegateUtil.generateSwitchItem(
                id,
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                getCurrentValue() as Boolean
            ).apply {
                // Flags the row when the device has not yet synchronized this DP; a null manager
                // counts as synchronized.
                notSynchronized = mISyteNoCamera?.isNotDPSynchronized("doorbell_pir_switch") ?: false
            })
        return dialogList
    }

    override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_pir_switch)
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera?.querySupportByDPCode("doorbell_pir_switch") ?: false
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE,
        status: Boolean,
        handler: Handler?
    ) {
        // Publishes whatever status the switch reports, whatever the operate type; nothing is
        // published when the manager is null.
        mISyteNoCamera?.publishDP("doorbell_pir_switch", status, object :
            IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                handler?.sendEmptyMessage(1678)
                // The toast shows only after a successful publish, while the DP still differs from
                // the device's confirmed state.
                if (mISyteNoCamera?.isNotDPSynchronized("doorbell_pir_switch") == true) {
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
        // A missing or false value both give false, which the switch row above depends on.
        return mISyteNoCamera?.queryValueByDPCode("doorbell_pir_switch", Boolean::class.java) == true
    }

    override fun getNameResId(): Int {
        return 0
    }

}
