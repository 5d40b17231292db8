/*
 * Requests and changes a camera's access-point mode over MQTT and reports each outcome to the
 * handler as a numbered message. checkAPModel and enableAPModel only send requests. Replies come
 * back as CameraNotifyModel events on the main thread; these parse the JSON payload into an
 * APBean, cache the last AP-mode reply, and patch its status fields after a successful switch.
 * Events are handled only when their hash code equals this object's identity hash, and onDestroy
 * drops the cached bean.
 */
package com.tuya.smart.ipc.ap.model

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.model.BaseMqttModel
import com.tuya.smart.camera.utils.L
import com.tuya.smart.camera.utils.event.CameraNotifyEvent
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel
import com.tuya.smart.ipc.ap.bean.APBean
import com.syteno.stencil.utils.MessageUtil

class CameraAPModel(ctx: Context, devId: String, handler: SafeHandler) :
    BaseMqttModel(ctx, devId, handler), CameraNotifyEvent, ICameraAPModel {

    private var TAG = "CameraAPModel"

    private var apBean: APBean? = null

    override fun checkAPModel() {
        // When the device is offline, message 2104 is posted with 1 at once and no request is
        // sent; the same pair is posted when an AP-mode reply arrives empty.
        if (!inOnline()) {
            mHandler.sendMessage(MessageUtil.getMessage(2104, 1))
        } else {
            mMQTTCamera?.getAPModel()
        }
    }

    override fun enableAPModel(apBean: APBean) {
        // The keys ap_enable, ap_ssid and ap_pwd form the request body; the result arrives later
        // as an IPC_AP_SWITCH event.
        val obj = JSONObject()
        obj["ap_enable"] = apBean.apEnable
        obj["ap_ssid"] = apBean.apssid
        obj["ap_pwd"] = apBean.appwd
        mMQTTCamera?.enableAPSwitch(obj.toJSONString())
    }

    override fun getAPModel(): APBean? {
        // Null until an IPC_AP_MODE reply has been parsed, and again after onDestroy.
        return apBean
    }

    override fun isInitCamera(): Boolean = false

    override fun isConnect(): Boolean = false

    override fun isSupportApSyncTime(): Boolean? {
        return mMQTTCamera?.isSupportAPsyncTime()
    }

    override fun onDestroy() {
        apBean = null
        super.onDestroy()
    }

    override fun onEventMainThread(cameraNotifyModel: CameraNotifyModel?) {
        cameraNotifyModel ?: return
        // Events carrying another object's identity hash are skipped entirely, including the super
        // call at the end.
        if (cameraNotifyModel?.hashCode == System.identityHashCode(this)) {
            when (cameraNotifyModel?.action) {
                CameraNotifyModel.ACTION.IPC_AP_MODE -> {
                    if (cameraNotifyModel.obj == null
                        || TextUtils.isEmpty(
                            cameraNotifyModel.obj.toString()
                        )
                    ) {
                        mHandler.sendMessage(MessageUtil.getMessage(2104, 1))
                    } else {
                        // Replaces the cached bean; the raw payload, not the parsed bean, is
                        // attached to message 2104.
                        apBean = JSON.parseObject(cameraNotifyModel.obj.toString(), APBean::class.java)
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                2104, 0,
                                cameraNotifyModel.obj
                            )
                        )
                    }
                }
                CameraNotifyModel.ACTION.IPC_AP_SWITCH -> {
                    L.d(TAG, "${cameraNotifyModel.obj}")
                    // A null payload posts 2105 with 1, while an empty string posts nothing.
                    if (cameraNotifyModel.obj == null) {
                        mHandler.sendMessage(MessageUtil.getMessage(2105, 1))
                    } else if (!TextUtils.isEmpty(cameraNotifyModel.obj.toString())) {
                        try {
                            val apBean =
                                JSON.parseObject(cameraNotifyModel.obj.toString(), APBean::class.java)
                            // Example: a parsed bean with apEnable 1 and errcode 0 sets the cached
                            // isAp to 1 and status to 2, then posts 2105 with 0. Any nonzero
                            // errcode posts 2105 with 1 and leaves the cache unchanged, and an
                            // apEnable other than 0 or 1 posts nothing.
                            if (apBean.apEnable == 0) {
                                if (apBean.errcode == 0) {
                                    // Safe calls make these updates do nothing when no AP-mode
                                    // reply has been cached yet.
                                    this.apBean?.setIsAp(0)
                                    this.apBean?.setApStatus(3)
                                    mHandler.sendMessage(
                                        MessageUtil.getMessage(
                                            2105, 0,
                                            cameraNotifyModel.obj
                                        )
                                    )
                                } else {
                                    mHandler.sendMessage(
                                        MessageUtil.getMessage(
                                            2105, 1,
                                            cameraNotifyModel.obj
                                        )
                                    )
                                }
                            } else if (apBean.apEnable == 1) {
                                if (apBean.errcode == 0) {
                                    this.apBean?.setIsAp(1)
                                    this.apBean?.setApStatus(2)
                                    mHandler.sendMessage(
                                        MessageUtil.getMessage(
                                            2105, 0,
                                            cameraNotifyModel.obj
                                        )
                                    )
                                } else {
                                    mHandler.sendMessage(
                                        MessageUtil.getMessage(
                                            2105, 1,
                                            cameraNotifyModel.obj
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // A payload that does not parse as an APBean posts 2105 with 1 and no
                            // object.
                            mHandler.sendMessage(MessageUtil.getMessage(2105, 1))
                        }
                    }
                }
                CameraNotifyModel.ACTION.DEVICE_STATUS -> {
                    // Status events for other devices are dropped here but still reach the super
                    // handler.
                    if (cameraNotifyModel.devId.equals(devId)) {
                        mHandler.sendMessage(
                            MessageUtil.getMessage(
                                2106,
                                cameraNotifyModel.obj
                            )
                        )
                    }
                }
                else -> {
                }
            }
            super.onEventMainThread(cameraNotifyModel)
        }
    }
}
