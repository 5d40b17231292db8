/*
 * Builds the cross-line detection rows from a switch function plus, while that switch reads on, an
 * area-setting function. Each operation is sent to the function that matches the row id.
 */
package com.tuya.smart.ipc.panelmore.activity

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.panelmore.func.FuncOutOffBoundsSet
import com.tuya.smart.ipc.panelmore.func.FuncOutOffBoundsSwitch
import com.tuya.smart.ipc.panelmore.model.BasePanelMoreModel

class CameraOutOffBoundsModel(
    ctx: Context,
    devId: String?,
    handler: SafeHandler
) : BasePanelMoreModel(ctx, devId, handler) {

    private val mData = ArrayList<IDisplayableItem<*>>()
    private val mFuncList = ArrayList<ICameraFunc>()

    init {
        initFuncList()
    }

    private fun initFuncList() {
        mFuncList.clear()
        val foobs = FuncOutOffBoundsSwitch(mMQTTCamera)
        mFuncList.add(foobs)
        // the area setting is only offered while the switch is on
        if (foobs.currentValue){
            mFuncList.add(FuncOutOffBoundsSet(mMQTTCamera))
        }
    }

    fun getListShowData(): List<IDisplayableItem<*>> {
        // The list is rebuilt on each refresh with fresh function objects, so the area row appears
        // or disappears as the switch value changes.
        initFuncList()
        mData.clear()
        mFuncList.filter {
            it.isSupport
        }.forEach {
            mData.addAll(it.getDisplayableItemClassType(mContext))
        }
        return mData
    }

    fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        mFuncList.find {
            // A null id matches only a function whose own id is null. Otherwise the first function
            // with an equal id, or an id prefix, is used.
            it.id == id || id != null && id.startsWith(it.id)
        }?.run {
            this.onOperate(id, type, status, mHandler)
        }
    }


    companion object{
       const val MSG_OUT_OFF_BOUNDS_CLICK = 0x0699
    }
}
