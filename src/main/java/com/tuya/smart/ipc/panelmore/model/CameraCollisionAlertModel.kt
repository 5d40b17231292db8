/*
 * Builds the rows of a camera's collision-alert settings screen, and routes row actions to the
 * matching camera function. Each read of listShowData rebuilds the function list and then the row
 * list. The sensitivity function is added only while the alert switch reads true, so the rows
 * follow the switch state. onOperate searches the function list from the latest rebuild, so before
 * the first read it finds nothing and does nothing.
 */
package com.tuya.smart.ipc.panelmore.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem
import com.tuya.smart.ipc.panelmore.func.FuncCollisionAlertSwitch
import com.tuya.smart.ipc.panelmore.func.FuncCollisionSensitive

import java.util.ArrayList

class CameraCollisionAlertModel(ctx: Context, handler: SafeHandler, devId: String) : BasePanelMoreModel(ctx, devId, handler) {

    private val mFuncList: MutableList<ICameraFunc> = ArrayList()
    private val mData: MutableList<IDisplayableItem<*>> = ArrayList()

    private fun initAllFuncList() {
        // With no camera the function list stays empty, but initList still adds the leading
        // SpaceItem, giving one spacer row.
        val cameraInstance = mMQTTCamera ?: return

        val fcas = FuncCollisionAlertSwitch(cameraInstance)
        mFuncList.add(fcas)

        // A null switch value returns with only the switch listed, the same as false.
        val currentValue = fcas.currentValue ?: return
        if (currentValue) {
            mFuncList.add(FuncCollisionSensitive(mMQTTCamera))
        }
    }

    private fun initList() {
        mFuncList.clear()
        initAllFuncList()
        mData.clear()

        mData.add(SpaceItem())
        for (iCameraFunc in mFuncList) {
            // A null isSupport is skipped just like false, so that function adds no rows.
            val isSupport = iCameraFunc.isSupport ?: continue
            if (isSupport) {
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext))
            }
        }
    }

    override fun getDevId(): String? = mDeviceBean?.devId

    /**
     * Each read rebuilds the rows and returns the same list object, so a list returned earlier
     * changes in place as well.
     */
    val listShowData: List<IDisplayableItem<*>> get() {
        initList()
        return mData
    }

    fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        for (iCameraFunc in mFuncList) {
            // The prefix test lets ids with a suffix reach their function. The first match in list
            // order wins, and the loop then stops.
            if (iCameraFunc.id == id || id.startsWith(iCameraFunc.id)) {
                iCameraFunc.onOperate(id, type, status, mHandler)
                break
            }
        }
    }

    companion object {
        /**
         * This value is the same as MSG_PARKING_SELECT_CLICK in CameraParkingModeModel.
         */
        const val MSG_COLLISION_SENSITIVE_CLICK = 1687
    }
}
