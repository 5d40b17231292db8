/*
 * Presents a grid of several cameras from one home and passes user actions on the focused camera
 * to CameraMutliPanelModel. The constructor reads the device and home ids from the launching
 * intent and builds the model. Snapshot, record, talk, mute, PTZ and focus calls go to the model,
 * most of them after a permission check. handleMessage sorts handler messages by code into
 * ICameraMutliView updates. The presenter keeps the grid size, which turns page numbers into model
 * page requests, and an orientation flag; onDestroy drops the view and context.
 */
package com.tuya.smart.ipc.camera.multipanel.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Message
import android.text.TextUtils

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.base.pad.FakeConfigurator
import com.tuya.smart.camera.base.utils.UrlRouterUtils
import com.tuya.smart.camera.devicecontrol.mode.CameraFocus
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.camera.utils.permission.PermissionChecker
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera
import com.tuya.smart.ipc.camera.multipanel.model.CameraMutliPanelModel
import com.tuya.smart.ipc.camera.multipanel.view.ICameraMutliView
import com.tuya.smart.ipc.camera.ui.R
import com.syteno.stencil.utils.CheckPermissionUtils

class CameraMutliPanelPresenter(context: Context?, intent: Intent, view: ICameraMutliView?) : BasePresenter(context), FakeConfigurator {

    private var mContext: Context? = context
    private var mModel: CameraMutliPanelModel? = null
    private var mView: ICameraMutliView? = view
    /**
     * The grid starts at 2 columns by 2 rows, so totalCameraSize is 4 until setGridInfo replaces
     * these.
     */
    private var cameraColumn = 2
    private var cameraRow = 2
    /**
     * Starts as portrait and changes only through onConfigurationChanged, either directly or via
     * fakeConfigurationChanged.
     */
    private var isPortrait = true

    init {
        // A missing homeId extra falls back to 0; the two string extras may be null and are passed
        // on unchanged.
        val subDeviceIds = intent.getStringArrayListExtra("subDeviceIds")
        val deviceId = intent.getStringExtra("extra_camera_uuid")
        val homeId = intent.getLongExtra("homeId", 0)
        // The model gets the application context rather than the given context, along with the
        // presenter's mHandler.
        mModel = CameraMutliPanelModel(mContext?.applicationContext, homeId, subDeviceIds, deviceId, mHandler)
    }

    /**
     * Recording has started, so the other controls stay disabled until handleRecordFail or
     * handleRecordOver enables them again.
     */
    private fun handleRecordBegin() {
        mView?.startRecordRefresh()
        mView?.otherControllerBtnEableByRecordState(false)
    }

    private fun handleRecordFail() {
        mView?.stopRecordRefresh()
        mView?.showToast(R.string.fail)
        mView?.otherControllerBtnEableByRecordState(true)
    }

    private fun handleRecordOver(msg: Message) {
        mView?.stopRecordRefresh()
        mView?.otherControllerBtnEableByRecordState(true)
        // When arg1 is 0, obj is read as the saved file path String; any other arg1 only shows the
        // record-failed toast.
        if (msg.arg1 == 0) {
            val recordPath = msg.obj as String
            mView?.showSnapShotView(recordPath, mContext?.resources?.getString(R.string.ipc_video_saved_tips_android))
        } else {
            mView?.showToast(R.string.ipc_errmsg_record_failed)
        }
    }

    private fun handleSleep(msg: Message) {
        val devId: Any? = msg.obj
        val data = mModel!!.cameraList
        val total = data.size
        // Every camera whose devId equals msg.obj gets sleepStatus, so duplicate ids are each
        // marked; the comparison uses equals because devId is typed Any?.
        for (index in 0 until total) {
            if (data[index].devId == devId) {
                mView?.sleepStatus(index)
            }
        }
    }

    private fun totalCameraSize(): Int {
        //分屏尺寸,有几行几列
        return cameraColumn * cameraRow
    }

    /**
     * With spanRow 1 a page holds one camera, so the page index is mapped to a grid page: on a 2x2
     * grid, page 5 gives 5 / 4 + 1 = 2, and page 2 is disconnected before the model loads one
     * camera for page 5.
     */
    fun changeCameraByPage(page: Int, spanRow: Int) {
        if (spanRow == 1) {
            val position = page / totalCameraSize() + 1
            mModel?.disconnectCurrentPageCamera(position)
            mModel?.updateCurrentPageCameraList(page, 1)
        } else if (spanRow != 1) {
            mModel?.disconnectCurrentPageCamera(page)
            mModel?.updateCurrentPageCameraList(page, totalCameraSize())
        }
    }

    /**
     * position must not be null, because it is unwrapped with !! for the grid update; the method
     * always returns true.
     */
    fun changeFocusNvrCamera(position: Int?): Boolean {
        mModel?.setFocusMutliCamera(position)
        val currentCameraDevice = mModel?.currentCameraDevice
        currentCameraDevice?.deviceBean?.name?.let { mView?.updateTitleName(it) }
        // This is read after setFocusMutliCamera, so the view redraws the cell the model now
        // reports as last focused and the new one.
        val lastPosition = mModel?.lastFocusPostion
        mView?.updateMutliCameraGridViewByItem(lastPosition!!, position!!)
        mView?.resetOperationView()
        val cameraDevice = mModel!!.currentCameraDevice
        if (cameraDevice != null) {
            mView?.updateTabLayout(cameraDevice.isPreview)
        }
        return true
    }

    fun changeLastFocusMultiCamera(position: Int) {
        mModel?.changeLastFocusMultiCamera(position)
    }

    override fun fakeConfigurationChanged(landscape: Boolean) {
        val configuration = Configuration()
        // Only orientation is set, and onConfigurationChanged reads nothing else, so a bare
        // Configuration is enough to replay a rotation.
        configuration.orientation = if (true == landscape) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        onConfigurationChanged(configuration)
    }

    fun getCameraDevices(): List<MutilCamera> {
        return mModel!!.cameraList
    }

    fun getCurrentDevId(): String? {
        return mModel?.currentCameraDevice?.devId
    }

    fun getCurrentFocusPosition(): Int {
        return mModel!!.currentFocusPostion
    }

    /**
     * Returns true when the model has no id at that position, because TextUtils.isEmpty is true
     * for null or for zero length.
     */
    fun getMultiDeviceId(position: Int): Boolean {
        val deviceId = mModel!!.getMutliDeviceId(position)
        return TextUtils.isEmpty(deviceId)
    }

    fun gotoCameraPanel(position: Int) {
        val gotoDeviceId = mModel!!.getCameraDeviceId(position)
        val deviceId = gotoDeviceId
        // The device is looked up in the home data instance; if no bean is found, nothing is
        // opened.
        val deviceBean = TuyaIPCSdk.getHomeProxy()
                .dataInstance.getDeviceBean(deviceId)
        if (deviceBean != null) {
            val uiType = deviceBean.uiType
            val uiName = deviceBean.uiName
            UrlRouterUtils.gotoCameraTypeActivity(mContext, gotoDeviceId, uiType, uiName)
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        // msg may be null, and then no branch matches.
        when (msg?.what) {
            3104 -> {
                mView?.initDataSuccess()
            }
            2023 -> {
                mView?.talkOver()
            }
            2024 -> {
                // When arg1 is 0, obj carries the new mute value as an Int; otherwise a failure
                // toast is shown and muteView() is called with no value.
                if (msg.arg1 == 0) {
                    val muteValue = msg.obj as Int
                    mView?.muteView(muteValue)
                } else {
                    mView?.showToast(R.string.fail)
                    mView?.muteView()
                }
            }
            2017 -> if (msg.arg1 == 0) {
                mView?.showSnapShotView(msg.obj as String, mContext?.getString(R.string.ipc_screenshot_saved_tips_android))
            } else {
                mView?.showToast(R.string.fail)
            }
            2018 -> {
                handleRecordFail()
            }
            2019 -> {
                handleRecordBegin()
            }
            2020 -> {
                handleRecordOver(msg)
            }
            // The preview tab is enabled only when arg1 is 0.
            10001 -> if (0 == msg.arg1) {
                mView?.isEnabledPreViewTab(true)
            } else {
                mView?.isEnabledPreViewTab(false)
            }
            10002 -> {
                mView?.isEnabledPreViewTab(false)
            }
            10003 -> {
                handleSleep(msg)
            }
        }
        // Every message, handled above or not, also goes to the base class handler, and that
        // handler's result is returned.
        return super.handleMessage(msg)
    }

    fun isPortrait(): Boolean {
        return isPortrait
    }

    /**
     * Returns nothing: it passes the focused camera's isPreview flag to the tab layout when both a
     * camera and a view exist.
     */
    fun isPreview() {
        if (mModel!!.currentCameraDevice != null) {
            if (mView != null) {
                mView!!.updateTabLayout(mModel!!.currentCameraDevice!!.isPreview)
            }
        }
    }

    fun isRecording(): Boolean? {
        return mModel?.isRecording
    }

    fun isSupportFocus(): Boolean? {
        return mModel?.issupportFocus()
    }

    fun isSupportPtz(): Boolean? {
        return mModel?.issupportPtz()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        mView?.screenViewConfigurationChanged(isPortrait)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel?.onDestroy()
        // After this, mView?. calls do nothing, but calls made through mModel!! still reach the
        // model.
        mContext = null
        mView = null
    }

    fun onPause() {
        // Pending messages are dropped first, so no queued result reaches the view while the
        // screen is paused.
        mHandler?.removeCallbacksAndMessages(null)
        mModel?.stopTalk(true)
        mModel?.stopRecordLocalMp4(true)
        // Mute value 1 on LIVE is the same value talkClick sets when mute reads 0, and onResume
        // applies it again.
        mModel?.setMute(ICameraP2P.PLAYMODE.LIVE, 1)
        mModel?.disconnectCurrentPageCamera(0)
    }

    fun onResume() {
        mModel?.setMute(ICameraP2P.PLAYMODE.LIVE, 1)
    }

    fun recordMp4Click() {
        // Goes on only when requestPermission returns true for storage; snapshotClick uses the
        // same request code, 10.
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            val isRecording = mModel?.isRecording
            // isRecording is unwrapped with !!, so the model must report a value; the click
            // toggles between stopping and starting.
            if (isRecording!!) {
                mModel?.stopRecordLocalMp4(true)
            } else {
                // The file path comes from IPCCameraUtils.recordPath for the focused device id,
                // which may be null.
                val videoPath = IPCCameraUtils.recordPath(getCurrentDevId())
                mModel?.startRecordLocalMp4(videoPath)
            }
        }
    }

    fun renewCameraDevices(viewType: Int): List<MutilCamera> {
        return mModel!!.getExistCameraMultiDevices(viewType)
    }

    fun setFocus(value: CameraFocus) {
        mModel?.setFocus(value)
    }

    /**
     * The presenter keeps its own copies so that changeCameraByPage computes page sizes from the
     * same grid the model is given.
     */
    fun setGridInfo(column: Int, row: Int) {
        cameraColumn = column
        cameraRow = row
        mModel?.setGridConfig(column, row)
    }

    fun setMuteClick() {
        mModel?.setMute()
    }

    fun setPointDirection(direction: PTZDirection) {
        mModel?.startPtz(direction)
    }

    fun snapshotClick() {
        if (PermissionChecker.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        10, R.string.pps_open_storage)) {
            mModel!!.snapshot()
        }
    }

    fun stopFocus() {
        mModel?.stopFocus()
    }

    fun stopPTZ() {
        mModel?.stopPtz()
    }

    fun stopTalkClick() {
        val isTalking = mModel!!.isTalking
        // isTalking may be null; only an explicit true stops talk.
        if (isTalking != null && isTalking) {
            mModel?.stopTalk(true)
        }
    }

    fun stopVideoRecord() {
        mModel!!.stopRecordLocalMp4(true)
    }

    fun stopWhenScroll(page: Int, spanRow: Int) {
        mModel!!.stopWhenScroll(page)
    }

    fun talkClick() {
        val isTalking = mModel?.isTalking
        if (isTalking != null && isTalking == true) {
            mModel?.stopTalk(true)
        } else {
            // mContext must be an Activity here, otherwise the cast throws ClassCastException.
            val checker = CheckPermissionUtils(mContext as Activity)
            val result = checker.hasPermission(Manifest.permission.RECORD_AUDIO)
            if (result) {
                mModel?.startTalk()
                // When talk starts and the model's mute reads 0, mute is set to 1, the value
                // onPause and onResume also apply.
                if (mModel?.mute == 0) {
                    mModel?.setMute(ICameraP2P.PLAYMODE.LIVE, 1)
                }
            } else {
                // Without record audio permission, a request with code 11 is made instead, and
                // talk does not start in this call.
                PermissionChecker.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11, R.string.pps_open_recording)
            }
        }
    }
}
