/*
 * Shows the out_off_bounds data point as an on/off switch row and writes it back when toggled. The
 * row's state is read from the device manager's cached value at the moment the row is built.
 * Publishing is asynchronous, and its result reaches the UI only as handler messages: two on
 * success, one on failure.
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
import com.tuya.smart.ipc.camera.ui.R

class FuncOutOffBoundsSwitch(mISyteNoCamera: ITuyaMqttCameraDeviceManager?) : DpFunc(mISyteNoCamera) {

    override fun getDisplayableItemClassType(context: Context): MutableList<IDisplayableItem<*>> {
        return arrayListOf(
            DelegateUtil.generateSwitchItem(
                id,
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                getCurrentValue()
            )
        )
    }

    override fun getDescribe(context: Context): String =  context.getString(R.string.ipc_cross_line_detection_switch)

    /**
     * Reads the value as a Boolean; a null manager or an absent value gives false, so the switch
     * shows off.
     */
    public override fun getCurrentValue(): Boolean {
        return mISyteNoCamera?.queryValueByDPCode("out_off_bounds", Boolean::class.java) ?: false
    }

    override fun getId(): String  = "FuncOutOffBoundsSwitch"
    override fun getNameResId(): Int  = 0

    override fun isSupport(): Boolean = mISyteNoCamera?.querySupportByDPCode("out_off_bounds") ?: false

    /**
     * Here the Boolean parameter is the requested switch state, and it is published as given
     * whatever the operate type.
     */
    override fun onOperate(
        funcId: String?,
        type: ICameraFunc.OPERATE_TYPE?,
        open: Boolean,
        uiHandler: Handler?
    ) {
        mISyteNoCamera.publishDP("out_off_bounds", open, object : IPublishDpsCallback {
            override fun onPublishDpsSuccess() {
                // Success posts two messages in this order. The second, 1203, is the same code the
                // parking check rows post after a successful publish.
                uiHandler?.sendEmptyMessage(1115)
                uiHandler?.sendEmptyMessage(1203)
            }

            override fun onPublishDpsFail(errorCode: String?, errorMsg: String?) {

                // Failure posts one message, and the error code and text are dropped.
                uiHandler?.sendEmptyMessage(1116)
            }

        })
    }
}
