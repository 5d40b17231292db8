/*
 * Drives the face list screen. It starts requests on three models that all report back through the
 * shared mHandler, and handleMessage routes each reply code to a view callback, a self-dismissing
 * dialog or a URL launch. Delete and merge serialize the selected items' ids into a bracketed list
 * such as "[2,5]" before sending. Deletion updates the view right away with the unselected items
 * instead of waiting for a reply. The recognition state and the isOpen flag live in
 * CameraFaceDetectModel and are read and written there, not stored here.
 */
package com.tuya.smart.ipc.recognition.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Message

import androidx.appcompat.app.AlertDialog

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.camera.base.utils.FamilyManagerUtils
import com.tuya.smart.camera.utils.AppUtils
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionAddFaceActivity
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.tuya.smart.ipc.recognition.model.CameraFaceDetectModel
import com.tuya.smart.ipc.recognition.model.FaceRecognitionModel
import com.tuya.smart.ipc.recognition.model.FaceServiceStatueModel
import com.tuya.smart.ipc.recognition.view.IFaceDetectView
import com.tuya.smart.ipc.recognition.widget.ShowResultDialog
import com.syteno.stencil.utils.ActivityUtils

import java.util.Locale

class FaceDetectPresenter(mContext: Context, private val activity: Activity, private val mView: IFaceDetectView, private val deviceId: String) : BasePresenter() {
    private val mCameraFaceDetectModel: CameraFaceDetectModel = CameraFaceDetectModel(mContext, mHandler, deviceId)
    private val faceServiceStatueModel: FaceServiceStatueModel = FaceServiceStatueModel(mContext, deviceId, mHandler)
    private val newFaceRecognitionModel: FaceRecognitionModel = FaceRecognitionModel(mContext, deviceId, mHandler)

    /**
     * SHOW_TIME and SHOW_INTERVAL are milliseconds handed to TimeCount, so the result dialog stays
     * up for 2000 ms with a tick every 1000 ms.
     */
    companion object {
        // 提示框显示时长
        private const val SHOW_TIME = 2000

        // 提示框间隔
        private const val SHOW_INTERVAL = 1000

        // 服务已激活
        const val STATUS_ACTIVATED = "activated"
    }

    /**
     * 获取已选中的id
     */
    private fun getSelectedIds(list: MutableList<FaceDetectItem>): String {
        // Unselected items are skipped. For items 1, 2 and 3 with only 1 and 3 selected, the
        // result is "[1,3]"; with none selected, it is "[]".
        val builder = StringBuilder()
        builder.append("[")
        list.forEach {
            if (it.isSelect) {
                if (builder.length == 1) {
                    builder.append(it.id)
                } else {
                    builder.append(",")
                            .append(it.id)
                }
            }
        }
        builder.append("]")
        return builder.toString()
    }

    /**
     * 展示添加人脸列表弹窗
     */
    private fun showAddFaceDialog(num: Int) {
        mView.showAddFaceListDialog(num)
    }

    /**
     * 添加人脸
     */
    fun addFace(activity: Activity) {
        // Request code 200 is what the caller's onActivityResult receives when the add-face screen
        // returns.
        ActivityUtils.startActivityForResult(activity, Intent(activity, FaceRecognitionAddFaceActivity::class.java),
                200, 0, false)
    }

    /**
     * 检查已有面孔数量
     */
    fun checkHaveFace() {
        newFaceRecognitionModel.getFaceNum()
    }

    /**
     * 删除已选中
     */
    fun deleteFace(list: MutableList<FaceDetectItem>) {
        // The selected ids are sent first. The list is then rebuilt from the unselected items
        // only, so the view shows the removal before the model reports any result.
        newFaceRecognitionModel.deleteFace(getSelectedIds(list))
        val mutableListOf = mutableListOf<FaceDetectItem>()
        list.forEach {
            if (!it.isSelect) {
                mutableListOf.add(it)
            }
        }
        mView.deleteFace(mutableListOf)
    }

    /**
     * 获取人脸列表
     */
    fun getFaceList() {
        // Passes 0, while updateFaceList passes 1 to the same model call.
        newFaceRecognitionModel.getFaceList(0)
    }

    /**
     * Read from the camera model on every access; nothing is cached here.
     */
    val recognitionState: CameraFaceDetectModel.AIRecognitionState
        get() = mCameraFaceDetectModel.recognitionState

    /**
     * 获取TuyaAI服务激活状态
     */
    fun getServiceState() {
        newFaceRecognitionModel.getServiceState()
    }

    /**
     * 跳转购买页面
     */
    fun gotoBuyAIService() {
        faceServiceStatueModel.getAiAddedServiceUrl()
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            106 -> {
                val result = msg.obj as Result<*>
                // The cast does not check element types, so a payload of another type fails here
                // or later, when the view reads the items.
                mView.finishMerge(result.obj as MutableList<FaceDetectItem>)
            }
            101 -> {
                val result = msg.obj as Result<*>
                mView.updateFaceList(result.obj as MutableList<FaceDetectItem>)
            }
            102 -> {
                val result = msg.obj as Result<*>
                mView.updateServiceState(result.obj as FaceServiceStatueBean)
            }
            100 -> {
                (msg.obj as Result<*>).obj.apply {
                    // The payload must be an Int; it is forwarded as the count for the add-face
                    // list dialog.
                    showAddFaceDialog(this as Int)
                }
            }
            105 -> {
                // The dialog is shown and the timer started together, so the dialog closes itself
                // after SHOW_TIME; finishTransform runs at once, not after the dismissal.
                val dialog = ShowResultDialog(activity, R.style.face_detect_dialog)
                val timer = TimeCount(SHOW_TIME.toLong(), SHOW_INTERVAL.toLong(), dialog)
                dialog.show()
                timer.start()
                mView.finishTransform()
            }
            3102 -> {
                val baseUrl = msg.obj as String
                // Appends query parameters to the base URL from the message, e.g. base ".../buy"
                // becomes ".../buy?instanceId=U&deviceId=D&lang=en&serveType=ai_vision&homeId=H",
                // where lang is the default locale's language code.
                val splicedUrl = baseUrl + "?instanceId=" + faceServiceStatueModel.uuid +
                        "&deviceId=" + deviceId +
                        "&lang=" + Locale.getDefault().language +
                        "&serveType=ai_vision" +
                        "&homeId=" + FamilyManagerUtils.getCurrentHomeId()
                UrlRouter.execute(AppUtils.getContext(), splicedUrl)
            }
        }
        // Every code, including unlisted ones, is also passed on to the base handler.
        return super.handleMessage(msg)
    }

    var isOpen: Boolean
        /**
         * Exposes the getter to Java callers under the name getIsOpen.
         */
        @JvmName("getIsOpen")
        get() = mCameraFaceDetectModel.isOpenFace
        set(isOpen) {
            mCameraFaceDetectModel.isOpenFace = isOpen
        }

    override fun onDestroy() {
        // All three models are released before the base cleanup.
        mCameraFaceDetectModel.onDestroy()
        faceServiceStatueModel.onDestroy()
        newFaceRecognitionModel.onDestroy()
        super.onDestroy()
    }

    fun mergeFace(list: MutableList<FaceDetectItem>) {
        // Only the selected items' ids are sent, and the selection flags are left unchanged here.
        val selectedIds = getSelectedIds(list)
        newFaceRecognitionModel.mergeFace(selectedIds)
    }

    fun updateFaceList() {
        newFaceRecognitionModel.getFaceList(1)
    }

    /**
     * Counts down for the given time and dismisses the dialog it holds when done; onTick does
     * nothing, so only the finish has an effect.
     */
    class TimeCount(millisInFuture: Long, countDownInterval: Long, private val alertDialog: AlertDialog) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * 定时结束,取消Dialog
         */
        override fun onFinish() {
            alertDialog.dismiss()
        }

        /**
         * 定时过程
         */
        override fun onTick(millisUntilFinished: Long) {}
    }
}
