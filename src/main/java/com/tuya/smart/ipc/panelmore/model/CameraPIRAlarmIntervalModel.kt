/*
 * Serves the PIR alarm-interval picker. It turns a selected position into a published value for
 * the pir_alarm_interval data point. The single FuncSelectAlarmInterval is created once at
 * construction. Only the rows are rebuilt on each getListShowData call, and no spacer row is
 * added. Click handling goes to functions by exact id, while progress changes go straight to the
 * camera.
 */
package com.tuya.smart.ipc.panelmore.model

import android.content.Context
import android.text.TextUtils

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.panelmore.func.FuncSelectAlarmInterval

import java.util.ArrayList

class CameraPIRAlarmIntervalModel(ctx: Context, devId: String?, handler: SafeHandler) : BasePanelMoreModel(ctx, devId, handler),
        ICameraRecordingTimeModel {

    private val mData: MutableList<IDisplayableItem<*>> = ArrayList()
    private val mFuncList: MutableList<ICameraFunc> = ArrayList()

    /**
     * The function list is fixed here and is never cleared or rebuilt later. The camera is passed
     * as it is at construction time, with no null check.
     */
    init {
        initAllFuncList()
    }

    private fun initAllFuncList() {
        mFuncList.add(FuncSelectAlarmInterval(mMQTTCamera))
    }

    private fun initList() {
        mData.clear()
        for (iCameraFunc in mFuncList) {
            val isSupport = iCameraFunc.isSupport ?: continue
            if (isSupport) {
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext))
            }
        }
    }

    override fun getListShowData(): List<IDisplayableItem<*>> {
        initList()
        return mData
    }

    override fun onOperateClickItem(id: String) {
        for (iCameraFunc in mFuncList) {
            // Only exact ids match here, and the loop has no break, so every function with this id
            // gets a CLICK with status false.
            if (iCameraFunc.id == id) {
                iCameraFunc.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler)
            }
        }
    }

    override fun onProgressChanged(id: String, progress: Int, callback: IPublishDpsCallback) {
        // Any other id is ignored.
        if (TextUtils.equals(id, "FuncSelectAlarmInterval")) {
            // Without a camera or an enum schema for the code, nothing is published and the
            // callback is not called here.
            val item: EnumSchemaExBean = mMQTTCamera?.querySchemaPropertyByDPCode(
                "pir_alarm_interval", EnumSchemaExBean::class.java) ?: return
            val range = item.range
            val size = range?.size ?: return
            // Progress is an index into the schema's range. With a range of size 3, progress 2
            // publishes range[2], while -1 or 3 publishes nothing.
            if (progress in 0 until size) {
                mMQTTCamera?.publishDP("pir_alarm_interval", range[progress], callback)
            }
        }
    }

    companion object {
        const val MSG_RING_CLICK_SELECT = 1000
    }
}
