/*
 * Supplies the rows of a camera's privacy-zone screen through CameraPrivacyZoneContract.Model.
 * When a camera exists, the zone switch and the polygon-setting function are always both listed,
 * with no dependence on the switch state. Which of them show rows depends only on their support
 * flags. getListShowData rebuilds the functions and then the rows, and onOperate sends an action
 * to the first function that matches its id.
 */
package com.tuya.smart.ipc.panelmore.model

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.func.ICameraFunc
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem
import com.tuya.smart.ipc.panelmore.contract.CameraPrivacyZoneContract
import com.tuya.smart.ipc.panelmore.func.FuncPrivacyPolygonSetting
import com.tuya.smart.ipc.panelmore.func.FuncPrivacyZoneSwitch

import java.util.ArrayList

class CameraPrivacyZoneModel(ctx: Context, handler: SafeHandler, devId: String) : BasePanelMoreModel(ctx, devId, handler),
        CameraPrivacyZoneContract.Model {

    private val mFuncList: MutableList<ICameraFunc> = ArrayList()
    private val mData: MutableList<IDisplayableItem<*>> = ArrayList()

    private fun initAllFuncList() {

        // With no camera the screen shows only the spacer row.
        val cameraInstance = mMQTTCamera ?: return

        mFuncList.add(FuncPrivacyZoneSwitch(cameraInstance))
        mFuncList.add(FuncPrivacyPolygonSetting(mMQTTCamera))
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
     * This reads mDeviceBean without a null check and returns a non-null String, so a device bean
     * must be set before this is called.
     */
    override fun getDevId(): String {
        return mDeviceBean.devId
    }

    override fun getListShowData(): List<IDisplayableItem<*>> {
        initList()
        return mData
    }

    override fun onOperate(id: String?, type: ICameraFunc.OPERATE_TYPE, status: Boolean) {
        for (iCameraFunc in mFuncList) {
            // A null id can match only a function whose own id is null, because the prefix test
            // needs a non-null id.
            if (iCameraFunc.id == id || id?.startsWith(iCameraFunc.id) == true) {
                iCameraFunc.onOperate(id, type, status, mHandler)
                break
            }
        }
    }

    companion object {
        const val MSG_UPDATE_LIST = 1678
        const val MSG_OPERATE_SUCC = 1679
        const val MSG_OPERATE_FAIL = 1680
        /**
         * This shares its value with MSG_PARKING_SENSITIVE_CLICK in CameraParkingModeModel.
         */
        const val MSG_PRIVACY_POLYGON_SETTING_CLICK = 1688
    }
}
