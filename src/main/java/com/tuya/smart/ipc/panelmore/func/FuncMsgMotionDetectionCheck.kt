/*
 * Builds the motion-sensitivity picker for the doorbell_sensitivity enum DP and publishes the
 * user's choice back to the device. getDisplayableItemClassType puts a spacer first, then adds one
 * check row for each schema range value that has a label ("1", "2" or "3"). It ticks the row equal
 * to getCurrentValue. Each row id is getId() plus its range value, and onOperate strips that
 * prefix to get back the value it publishes. After a successful publish it messages the handler,
 * and it shows a toast if the DP is still unsynchronized.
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
import com.tuya.smart.utils.ToastUtil
import com.tuya.smart.camera.utils.AppUtils
import com.tuya.smart.ipc.camera.ui.R

class FuncMsgMotionDetectionCheck(iSyteNoCamera: ITuyaMqttCameraDeviceManager?) : DpFunc(iSyteNoCamera) {
    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<Any>> {
        val dataItem = mutableListOf<IDisplayableItem<Any>>()

        // mapping
        val mapping = mapOf(
            "1" to context.getString(R.string.ipc_settings_status_low),
            "2" to context.getString(R.string.ipc_settings_status_mid),
            "3" to context.getString(R.string.ipc_settings_status_high)
        )

        dataItem.add(SpaceItem())
        // If the manager is null or the schema query returns null, the list holds only the spacer.
        mISyteNoCamera?.querySchemaPropertyByDPCode("doorbell_sensitivity", EnumSchemaExBean::class.java)?.run {
            this.range?.forEach { rangeItem ->
                val v = mapping[rangeItem]
                v?.let {
                    // The row id joins getId() and the raw value, for example
                    // "FuncCollisionSensitiveCheck" + "2"; onOperate depends on this exact prefix.
                    dataItem.add(
                        DelegateUtil.generateCheckItem(
                            this@FuncMsgMotionDetectionCheck.getId() + rangeItem,
                            it,
                            NormaItem.LOCATE.MIDDLE,
                            rangeItem == this@FuncMsgMotionDetectionCheck.getCurrentValue()
                        ).apply {
                            // The unsynchronized flag is set only on the currently selected row,
                            // so the other rows keep the default from generateCheckItem.
                            if (rangeItem == this@FuncMsgMotionDetectionCheck.getCurrentValue()) {
                                notSynchronized = mISyteNoCamera?.isNotDPSynchronized("doorbell_sensitivity") ?: false
                            }
                        })
                }
            }
        }

        return dataItem

    }

    override fun getDescribe(context: Context): String {
        return context.getString(R.string.ipc_motion_settings)
    }

    override fun getId(): String {
        return "FuncCollisionSensitiveCheck"
    }

    override fun isSupport(): Boolean {
        return mISyteNoCamera!!.querySupportByDPCode("doorbell_sensitivity");
    }

    override fun onOperate(
        id: String,
        type: ICameraFunc.OPERATE_TYPE,
        status: Boolean,
        handler: Handler?
    ) {
        // Removes the getId() prefix, which is 27 characters long: "FuncCollisionSensitiveCheck3"
        // gives "3". The id must therefore have been built in getDisplayableItemClassType.
        val value = id.substring(this.getId().length, id.length)

        mISyteNoCamera?.publishDP("doorbell_sensitivity", value, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                // The handler receives the same message code as the other switches in this package
                // after a successful publish.
                handler?.sendEmptyMessage(1678)
                if (mISyteNoCamera?.isNotDPSynchronized("doorbell_sensitivity") == true) {
                    ToastUtil.showToast(
                        AppUtils.getContext(),
                        AppUtils.getContext().resources.getString(R.string.ipc_wake_up_reminder)
                    )
                }
            }

            override fun onPublishDpsFail(errorCode: String?, errorMessage: String?) {
            }
        })
    }

    override fun getCurrentValue(): Any? {
        // Reads the DP as a String, so it compares directly with the schema range strings in
        // getDisplayableItemClassType.
        return mISyteNoCamera?.queryValueByDPCode("doorbell_sensitivity", String::class.java)
    }

    override fun getNameResId(): Int {
        return 0
    }
}
