/*
 * Builds the recording-time settings screen from two camera function objects and routes user
 * actions to them. The function list is created once at construction. getListShowData rebuilds the
 * display items from whichever functions report support, reusing one list instance. Clicks and
 * switch toggles go to the function whose id matches. Progress changes on the recording-time item
 * become a value of the "ipc_recording_time" enum, which is published directly.
 */
package com.tuya.smart.ipc.panelmore.model

import android.content.Context
import android.text.TextUtils

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.panelmore.func.FuncRecordingFinishSwitch
import com.tuya.smart.ipc.panelmore.func.FuncSelectRecordingTime

class CameraRecordingTimeModel(ctx: Context, devId: String, handler: SafeHandler) :
    BasePanelMoreModel(ctx, devId, handler), ICameraRecordingTimeModel {

    companion object {
        const val MSG_RING_CLICK_SELECT = 1000
        const val UPDATE_DP_IPC_RECORDING_FINISH_ITEM = 1001
        const val DP_IPC_RECORDING_FINISH_ERROR = 1002
    }

    private val mData : MutableList<IDisplayableItem<*>> = ArrayList()
    private val mFuncList : MutableList<ICameraFunc> = ArrayList()

    init{
        initAllFuncList()
    }

    private fun initAllFuncList(){
        mFuncList.add(FuncSelectRecordingTime(mMQTTCamera))
        mFuncList.add(FuncRecordingFinishSwitch(mMQTTCamera))
    }

    private fun initList(){
        mData.clear()
        mFuncList.forEach {
            if(it.isSupport()) {
                mData.addAll(it.getDisplayableItemClassType(mContext))
            }
        }
    }

    override fun getListShowData(): MutableList<IDisplayableItem<*>> {
        // Rebuilt on every call, so changes in support show up; the returned list is the same
        // object each time.
        initList()
        return mData
    }

    override fun onDeviceDpUpdate(dpCode: String?) {
        if(TextUtils.equals(dpCode, "ipc_recording_finish")){
            // Only the recording-finish DP is forwarded, as a message for the handler to refresh
            // that item.
            mHandler.sendEmptyMessage(UPDATE_DP_IPC_RECORDING_FINISH_ITEM)
        }
    }

    override fun onOperateClickItem(id : String) {
        mFuncList.forEach {
            if(it.getId() == id) {
                // Clicks carry no on/off state, so false is passed; switch toggles below pass the
                // real value.
                it.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler)
            }
        }
    }

    fun onOperateSwitchItem(id : String, isOpen : Boolean){
        mFuncList.forEach {
            if(it.getId() == id) {
                it.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isOpen, mHandler)
            }
        }
    }

    override fun onProgressChanged(id: String, progress: Int, callback : IPublishDpsCallback) {
        if (TextUtils.equals(
                id,
                "FuncSelectRecordingTime"
            )
        ) {
            mMQTTCamera?.let {
                val schema = it.querySchemaPropertyByDPCode("ipc_recording_time", EnumSchemaExBean::class.java)
                schema?.let {
                    val range = it.range
                    range?.let {
                        val size = it.size
                        // Progress is an index into the enum range: with three values, progress 1
                        // publishes the second value, and progress 3 or -1 publishes nothing,
                        // returning only from this let.
                        if (progress < 0 || size <= progress) {
                            return@let
                        }
                        mMQTTCamera?.publishDP("ipc_recording_time", it.get(progress), callback)
                    }
                }
            }
        }
    }
}
