/*
 * Builds the rows for the parking-record-mode setting and routes row actions to the matching
 * function object. The list holds one function, built on the device's camera. getListShowData
 * rebuilds the shared mData on every call and returns that same instance. onOperate passes the
 * handler on, so results reach the presenter.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.panelmore.func.FuncParkingRecordMode
import com.tuya.smart.ipc.panelmore.model.BasePanelMoreModel

/**
 * 停车检测开启录像
 */
class CameraParkingRecordModeModel(ctx: Context?, devId: String?, handler: SafeHandler?) :
    BasePanelMoreModel(ctx, devId, handler) {
    private val mData = mutableListOf<IDisplayableItem<*>>()
    private val mFuncList = mutableListOf<ICameraFunc>()
    init {
        mFuncList.add(FuncParkingRecordMode(mMQTTCamera))
    }
    fun getListShowData():MutableList<IDisplayableItem<*>>{
        mData.clear()
        // The first function gates the whole list: if it is unsupported, the list comes back
        // empty.
        if (mFuncList[0].isSupport) {
            for (func in mFuncList) {
                if (func.isSupport) {
                    mData.addAll(func.getDisplayableItemClassType(mContext))
                }
            }
        }
        return mData
    }

    fun onOperate(id:String,type: ICameraFunc.OPERATE_TYPE,status:Boolean){
        for(func in mFuncList){
            // An id matches when it equals the function id or starts with it, such as the function
            // id followed by a suffix; only the first match runs.
            if(func.id == id || id.startsWith(func.id)){
                func.onOperate(id,type,status,mHandler)
                break
            }
        }
    }
}
