/*
 * Builds the rows of a single recording-time settings screen and routes row operations back to the
 * function that produced them. The init block registers one FuncSingleRecordingTime on the
 * inherited mMQTTCamera. getListShowData turns supported functions into display items, and
 * onOperate hands a row id to its owner along with the inherited handler.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.panelmore.func.FuncSingleRecordingTime
import com.tuya.smart.ipc.panelmore.model.BasePanelMoreModel

class CameraSingleRecordingTimeModel(ctx: Context?, devId: String?, handler: SafeHandler?) : BasePanelMoreModel(ctx, devId, handler) {

    private val mData: ArrayList<IDisplayableItem<*>> = arrayListOf()
    private val mFuncList:MutableList<ICameraFunc> = arrayListOf()

    init {
        mFuncList.add(FuncSingleRecordingTime(mMQTTCamera))
    }

    fun getListShowData(): MutableList<IDisplayableItem<*>> {
        // The same list instance is cleared and returned on every call, so a reference a caller
        // kept from an earlier call is refilled by the next one.
        mData.clear()

        // The whole list stays empty unless the first registered function is supported.
        if (mFuncList[0].isSupport()) {
            for (func:ICameraFunc in mFuncList) {
                if (func.isSupport()) {
                    var mDisplayableItemClassType = func.getDisplayableItemClassType(mContext)
                    mData.addAll(mDisplayableItemClassType)
                }
            }
        }
        return mData
    }

    fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        for (func:ICameraFunc in mFuncList) {
            // The prefix match lets row ids built as getId() plus a suffix reach their owner, and
            // the first match wins.
            if ((func.getId() == id || id.startsWith(func.getId()))) {
                func.onOperate(id, type, status, mHandler)
                return
            }
        }
    }
}
