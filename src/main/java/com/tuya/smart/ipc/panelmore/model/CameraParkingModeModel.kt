/*
 * Builds a camera's parking-mode settings rows and routes row actions to the matching function.
 * The parking video switch is listed whenever a camera exists. While it reads true, the parking
 * select, CV sensitivity and parking sensitivity functions follow it, in that order. Each read of
 * listShowData clears and rebuilds both lists, and onOperate searches whatever the latest rebuild
 * left.
 */
package com.tuya.smart.ipc.panelmore.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem
import com.tuya.smart.ipc.panelmore.func.FuncCVSensitive
import com.tuya.smart.ipc.panelmore.func.FuncParkingSelect
import com.tuya.smart.ipc.panelmore.func.FuncParkingSensitive
import com.tuya.smart.ipc.panelmore.func.FuncParkingVideoSwitch

import java.util.ArrayList

class CameraParkingModeModel(ctx: Context, handler: SafeHandler, devId: String) : BasePanelMoreModel(ctx, devId, handler) {

    private val mFuncList: MutableList<ICameraFunc> = ArrayList()
    private val mData: MutableList<IDisplayableItem<*>> = ArrayList()

    private fun initAllFuncList() {

        // With no camera only the spacer row is produced.
        val cameraInstance = mMQTTCamera ?: return

        val fpvs = FuncParkingVideoSwitch(cameraInstance)
        mFuncList.add(fpvs)

        // A null switch value is treated like false, leaving just the switch.
        val currentValue = fpvs.currentValue ?: return
        if (currentValue) {
            mFuncList.add(FuncParkingSelect(mMQTTCamera))
            mFuncList.add(FuncCVSensitive(mMQTTCamera))
            mFuncList.add(FuncParkingSensitive(mMQTTCamera))
        }
    }

    private fun initList() {
        mFuncList.clear()
        initAllFuncList()
        mData.clear()

        mData.add(SpaceItem())
        for (iCameraFunc in mFuncList) {
            val isSupport = iCameraFunc.isSupport ?: continue
            if (isSupport) {
                mData.addAll(iCameraFunc.getDisplayableItemClassType(mContext))
            }
        }
    }

    /**
     * Returns null when there is no device bean.
     */
    override fun getDevId(): String? = mDeviceBean?.devId

    val listShowData: List<IDisplayableItem<*>> get() {
        initList()
        return mData
    }

    fun onOperate(id: String, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        for (iCameraFunc in mFuncList) {
            // The order of mFuncList decides which function wins when several ids are prefixes of
            // the given id.
            if (iCameraFunc.id == id || id.startsWith(iCameraFunc.id)) {
                iCameraFunc.onOperate(id, type, status, mHandler)
                break
            }
        }
    }

    companion object {
        /**
         * 1687 is also MSG_COLLISION_SENSITIVE_CLICK in CameraCollisionAlertModel. 1688 is also
         * MSG_PRIVACY_POLYGON_SETTING_CLICK in CameraPrivacyZoneModel.
         */
        const val MSG_PARKING_SELECT_CLICK = 1687
        const val MSG_PARKING_SENSITIVE_CLICK = 1688
        const val MSG_CV_SENSITIVE_CLICK = 1689
    }
}
