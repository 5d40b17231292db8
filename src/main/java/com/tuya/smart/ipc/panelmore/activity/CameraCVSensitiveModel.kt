/*
 * Builds the list rows for the CV sensitivity setting and sends user operations to the single
 * function behind them, which is created from the base model's mMQTTCamera.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.panelmore.func.FuncCVSensitiveCheck
import com.tuya.smart.ipc.panelmore.model.BasePanelMoreModel

class CameraCVSensitiveModel(
    ctx: Context,
    devId: String,
    handler: SafeHandler
) : BasePanelMoreModel(ctx, devId, handler) {

    private val mData = ArrayList<IDisplayableItem<*>>()
    private val mFuncList = ArrayList<ICameraFunc>()

    init {
        mFuncList.add(FuncCVSensitiveCheck(mMQTTCamera))
    }

    fun getListShowData(): List<IDisplayableItem<*>> {
        mData.clear()
        // init adds exactly one entry and nothing else changes mFuncList, so index 0 exists. If
        // that function is unsupported, the returned list is empty.
        if (mFuncList[0].isSupport) {
            mFuncList.filter {
                it.isSupport
            }.forEach {
                mData.addAll(it.getDisplayableItemClassType(mContext))
            }
        }

        return mData
    }

    fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        for (func in mFuncList) {
            // A prefix match lets row ids built from the function id reach it, and only the first
            // match is called.
            if (func.id == id || id.startsWith(func.id)) {
                func.onOperate(id, type, status, mHandler)
                break
            }
        }
    }
}
