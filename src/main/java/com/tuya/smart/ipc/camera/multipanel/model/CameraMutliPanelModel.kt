/*
 * Builds and drives a paged grid of camera tiles for a multi-camera panel, and sends user actions
 * such as mute, snapshot, recording, talk, PTZ and lens focus to the tile that holds focus. On
 * construction it registers for camera events and loads the tile list on an IO thread. It loads
 * from a gateway's sub-device ids when any are given, otherwise from the home's "sp" devices. It
 * then pads the list with placeholder tiles so every page is full, assigns grid positions, picks
 * the focused tile and posts message 3104 to the handler. Results of the asynchronous camera calls
 * and the camera events reach the UI only as numbered handler messages.
 * updateCurrentPageCameraList must fill the page list before disconnectCurrentPageCamera or
 * stopWhenScroll can act on it, and onDestroy undoes the event registration, the cameras and the
 * pending load.
 */
package com.tuya.smart.ipc.camera.multipanel.model

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.camera.base.HomeDataManagerUtil
import com.tuya.smart.camera.base.utils.FamilyManagerUtils
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.devicecontrol.mode.CameraFocus
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.camera.utils.event.CameraNotifyEvent
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel
import com.tuya.smart.interior.api.ITuyaDevicePlugin
import com.tuya.smart.ipc.camera.multipanel.bean.MutilCamera
import com.tuya.smart.ipc.camera.multipanel.utils.CameraMultiUtil
import com.tuya.smart.sdk.bean.DeviceBean
import com.syteno.stencil.utils.MessageUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class CameraMutliPanelModel(
    ctx: Context?,
    homeId: Long,
    subDeviceIds: MutableList<String>?,
    devId: String?,
    handler: SafeHandler
) : BaseModel(ctx, handler), IMutliPanelModel, CameraNotifyEvent {

    /**
     * Index in mMultiCameraList of the focused tile; it is set by initCameraList,
     * setFocusMutliCamera and changeLastFocusMultiCamera.
     */
    private var currentPosition: Int = 0

    /**
     * True when sub-device ids were given; in that mode the first tile always gets focus after
     * loading.
     */
    private var isIPCGateWay: Boolean = false

    /**
     * Focus index held before the latest setFocusMutliCamera call.
     */
    private var lastPosition = 0

    private var mCurrentFocusCameraDevice: MutilCamera? = null

    private var mSubDeviceIds =subDeviceIds

    private var mDevId: String? = devId

    /**
     * All tiles in display order, including placeholder tiles marked isInvalid.
     */
    private var mMultiCameraList: MutableList<MutilCamera> = mutableListOf()

    /**
     * Holds the placeholders made by the last vacancyDeviceList call, so
     * getExistCameraMultiDevices can remove and re-add the same objects.
     */
    private var mreNewMultiCameraList: MutableList<MutilCamera> = mutableListOf()

    /**
     * Tiles of the visible page, filled by updateCurrentPageCameraList.
     */
    private var mPreviewCameraList: MutableList<MutilCamera> = mutableListOf()

    /**
     * 0 means the current home from FamilyManagerUtils is used when loading.
     */
    private var mHomeId: Long = homeId

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Tiles per page, columnNumb * rowNumb.
     */
    private var totalSize: Int = 0

    private var columnNumb: Int = 0

    private var rowNumb: Int = 0


    /**
     * totalSize starts at 1, meaning a 1x1 grid, before the list is built asynchronously.
     */
    init {
        // Receives CameraNotifyModel events through onEventMainThread until onDestroy unregisters.
        TuyaSmartSdk.getEventBus().register(this)
        totalSize = 1
        columnNumb = 1
        rowNumb = 1
        // Loading runs under the 1x1 grid, so vacancyDeviceList adds no padding here, since any
        // size % 1 is 0.
        initData()
    }


    /**
     * Returns true for devices that removeAll must drop. Infrared sub-devices are dropped unless
     * their mesh device allows display; other devices are dropped only if they are IPC sub-devices
     * that do not allow it.
     */
    private fun deviceFilter(dev: DeviceBean): Boolean {
        // 拦截不支持显示的红外子设备和ipc子设备
        return if (dev.isInfraredSubDev) !isSubDevAttrSupportShow(dev) else isIPCSubDevice(dev) && !isSubDevAttrSupportShow(dev) // 是ipc子设备 并且不支持显示
    }

    /**
     * Runs on an IO thread from initData. It fills mMultiCameraList, pads it, numbers
     * originPosition, lays out the grid and chooses the focused tile.
     */
    private fun initCameraList(): List<MutilCamera> {
        if ( mSubDeviceIds!=null&& mSubDeviceIds?.size != 0) {
            isIPCGateWay = true
            val intValue: Int = mSubDeviceIds?.size!!
            for ( i in 0 until  intValue) {
                // The bean may be null if the lookup fails; the tile is still added, and channelId
                // is the index in the id list.
                val deviceBean: DeviceBean? = TuyaIPCSdk.getHomeProxy()?.dataInstance?.getDeviceBean( mSubDeviceIds!!.get(i));
                val mutliCamera = MutilCamera()
                mutliCamera.deviceBean=deviceBean
                mutliCamera.channelId=i
                mMultiCameraList.add(mutliCamera)
            }
            if (mMultiCameraList.size == 0) {
                return mMultiCameraList
            }
        } else {
            isIPCGateWay = false
            if (mHomeId == 0L) {
                mHomeId = FamilyManagerUtils.getCurrentHomeId()
            }
            val headInstance = HomeDataManagerUtil.getDataInstance()
            val homeBean = headInstance?.getHomeBean(mHomeId)
            val deviceList = homeBean?.deviceList
            // Filters before the loop, so channelId below is an index in the filtered home list,
            // which also counts non-"sp" devices.
            deviceList?.removeAll{deviceFilter(it)}
            if (deviceList?.size ?: 0 > 0) {
                val listSize = deviceList?.size
                if (listSize != null) {
                    for ( i in 0 until   listSize) {
                        val deviceBean = deviceList!!.get(i)
                        if ("sp" == deviceBean?.productBean?.getCategory<Any>()) {
                            val mutliCamera = MutilCamera()
                            mutliCamera.deviceBean=deviceBean
                            // channelId values can have gaps, e.g. devices [sp, light, sp] give
                            // channels 0 and 2.
                            mutliCamera.channelId=i
                            mMultiCameraList.add(mutliCamera)
                        }
                    }
                }
            }
            // With no cameras it returns before padding and focus, leaving
            // mCurrentFocusCameraDevice null.
            if (mMultiCameraList.size == 0) {
                return mMultiCameraList
            }
            // Orders the cameras by MutilCamera's natural ordering before positions are numbered.
            mMultiCameraList.sort()
        }
        /**
         * 补空设备
         */
        mMultiCameraList.addAll(vacancyDeviceList())
        // originPosition records the padded order, so sortMultiCameraShow and setGridConfig can
        // restore it.
        val intValue: Int = mMultiCameraList.size
        for (  i in 0 until intValue) {
            mMultiCameraList.get(i).originPosition=i
        }
        sortMultiCameraShow(false)
        if (isIPCGateWay) {
            this.mCurrentFocusCameraDevice = mMultiCameraList.get(0)
            this.currentPosition = 0
        } else if (mMultiCameraList.size > 0) {
            val intValue2: Int = mMultiCameraList.size
            for ( i in 0 until intValue2) {
                // A null mDevId focuses the first tile and leaves currentPosition unchanged; a
                // mDevId that matches no tile focuses nothing.
                if (this.mDevId == null) {
                    this.mCurrentFocusCameraDevice = mMultiCameraList.get(0)
                    break
                } else if (this.mDevId == mMultiCameraList.get(i).devId) {
                    this.mCurrentFocusCameraDevice = mMultiCameraList.get(i)
                    this.currentPosition = i
                    break
                }
            }
        }
        mCurrentFocusCameraDevice?.isFocused=true
        return mMultiCameraList
    }

    /**
     * ipc子设备: 品类为sp且有父设备
     */
    private fun isIPCSubDevice(dev: DeviceBean): Boolean {
        return "sp" == dev.productBean.getCategory<Any>() && !TextUtils.isEmpty(dev.parentId)
    }


    /**
     * Looks up the device's mesh device through the device plugin. It is true only when meshId is
     * non-empty, the mesh device and its product exist, and the product allows display in lists.
     */
    private fun isSubDevAttrSupportShow(dev: DeviceBean): Boolean {
        val meshId = dev.meshId
        val plugin: ITuyaDevicePlugin? = PluginManager.service(ITuyaDevicePlugin::class.java)
        return if (TextUtils.isEmpty(meshId)) {
            false
        } else {
            val deviceBean = plugin?.dataInstance?.getDeviceBean(meshId)
            deviceBean!=null && deviceBean.productBean!=null && deviceBean?.productBean?.isInfraredSubDevDisplayInList!!
        }
    }

    /**
     * Always restores originPosition order first. full=true stops there, for a one-tile layout.
     * Otherwise, for each full page i, every tile j gets position (i-1)*totalSize plus the j-th
     * value from CameraMultiUtil.list, and the list is re-sorted by position.
     */
    private fun sortMultiCameraShow(full: Boolean) {
        if (mMultiCameraList.size > 1) {
            mMultiCameraList.sortBy { it.originPosition}
        }
        if (!full) {
            // Integer division counts only full pages, so it relies on padding to make the size a
            // multiple of totalSize; e.g. 8 tiles on a 2x2 grid give 2 pages, and page 2 offsets
            // start at 4.
            val view_Size =
                mMultiCameraList.size  / totalSize
            var i = 1
            if (1 <= view_Size) {
                do {
                    val commonPosition =
                        CameraMultiUtil.list(
                            rowNumb,
                            columnNumb
                        )
                    var j = 0
                    while (j < commonPosition.size) {
                        mMultiCameraList.get(totalSize * (i - 1) + j)
                            .position=(i - 1) * totalSize + commonPosition.get(j)
                        j++
                    }
                    if (i != view_Size) {
                        ++i
                    } else {
                        break
                    }
                } while (true)
            }
            if (mMultiCameraList.size > 1) {
                mMultiCameraList.sortBy { it.position }
            }
        }
    }


    /**
     * Example: 5 cameras on a 2x2 grid give 5 % 4 = 1, so 3 placeholders are added; 8 cameras give
     * remainder 0, so needVacancySize equals totalSize and none are added.
     */
    private fun vacancyDeviceList():List<MutilCamera>{
        // Clears and returns the shared list, so callers must copy it with addAll before the next
        // call.
        mreNewMultiCameraList.clear()
        val mutliCameraSize = mMultiCameraList.size   %  totalSize // 最后一页的设备个数
        val needVacancySize =  totalSize  -   mutliCameraSize// 需要填充的个数
        if ( needVacancySize != totalSize &&   1<= needVacancySize ) {
            var i=1;
            while (true) {

                val multiCamera = MutilCamera();
                // Every placeholder in one batch gets the same desplayOrder, because the list size
                // does not change until the caller appends them.
                multiCamera.desplayOrder=mMultiCameraList.size
                multiCamera.isInvalid=true
                mreNewMultiCameraList.add(multiCamera);
                if(i==needVacancySize){
                    break
                }
                i++
            }
        }
        return mreNewMultiCameraList;

    }


    /**
     * Changes only the index; the focused device, its isFocused flag and lastPosition stay as they
     * are, and a null position throws at !!.
     */
    override fun changeLastFocusMultiCamera(position: Int?) {
        currentPosition = position!!
    }

    override fun destroyCameras() {
        try {
            // An exception from one camera stops the loop, so later cameras are skipped.
            for (  camera in mMultiCameraList) {
                camera.destroyCamera()
            }
        } catch (th: Exception) {
            th.printStackTrace()
        }
        // The focused camera is destroyed after the loop, and this runs even when the loop has
        // aborted.
        mCurrentFocusCameraDevice?.destroyCamera()
        mCurrentFocusCameraDevice = null
        mMultiCameraList.clear()
    }

    /**
     * page is not used; every tile in mPreviewCameraList is deinitialized.
     */
    override fun disconnectCurrentPageCamera(page: Int) {
        val intValue = mPreviewCameraList.size
        for (  i in 0 until intValue) {
            mPreviewCameraList.get(i).deinit()
        }
    }

    /**
     * Returns null when out of range, while getMutliDeviceId returns "" in the same case.
     */
    override fun getCameraDeviceId(position: Int?): String? {
        return  if (position!! >= 0 && position < mMultiCameraList.size) {
            val multiCamera: MutilCamera? = mMultiCameraList.get(position)
            multiCamera?.devId
        } else {
            null
        }
    }

    override fun getCameraList(): List<MutilCamera> {
        return mMultiCameraList
    }

    override fun getCurrentCameraDevice(): MutilCamera? {
        return mCurrentFocusCameraDevice
    }

    override fun getCurrentCameraDeviceName(): String {
        val deivceBean = mCurrentFocusCameraDevice?.deviceBean?.name
        val name =deivceBean
        return name ?: "";
    }

    override fun getCurrentFocusPostion(): Int {
        return currentPosition
    }

    /**
     * viewType 2 restores the original order and removes the placeholders, for a single-camera
     * view. Any other value re-adds the stored placeholders and lays out the grid again.
     */
    override fun getExistCameraMultiDevices(viewType: Int): List<MutilCamera> {
        if (viewType == 2) {
            sortMultiCameraShow(true)
            mMultiCameraList.removeAll(mreNewMultiCameraList)
        } else {
            //添加空设备
            mMultiCameraList.addAll(mreNewMultiCameraList)
            sortMultiCameraShow(false)
        }
        return mMultiCameraList
    }

    override fun getLastFocusPostion(): Int {
        return lastPosition
    }

    override fun getMute(): Int? {
        return  mCurrentFocusCameraDevice?.muteValue
    }

    override fun getMutliDeviceId(position: Int?): String? {
        return if (position != null) {
            var  devId: String? = "";
            if (mMultiCameraList.size > position  && position >= 0) {
                devId =  mMultiCameraList.get(position).devId
            }
            devId
        } else {
            ""
        }
    }

    /**
     * Ceiling division, e.g. 5 tiles at 4 per page give 2 pages; with padding the remainder is
     * normally 0.
     */
    override fun getViewPageCount(): Int {
        return if (mMultiCameraList.size % totalSize == 0) {
            mMultiCameraList.size / totalSize
        } else {
            mMultiCameraList.size / totalSize + 1
        }
    }


    /**
     * Emits once after initCameraList succeeds, then posts 3104 on the main thread. A caught
     * exception emits nothing, so 3104 is not sent. The disposable lets onDestroy cancel a pending
     * load.
     */
    @SuppressLint("CheckResult")
    fun initData(){
        val disposable = Observable.create(ObservableOnSubscribe<String> {
            try {
                initCameraList()
                it.onNext("init data Success");
            } catch ( th:Exception) {
                th.printStackTrace()
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                mHandler.sendEmptyMessage(3104)
            })
            mCompositeDisposable.add(disposable)
    }

    override fun isRecording(): Boolean? {
        return mCurrentFocusCameraDevice?.isRecording
    }

    override fun isTalking(): Boolean? {
        return mCurrentFocusCameraDevice?.getCameraP2P()?.isTalking
    }

    override fun issupportFocus(): Boolean? {
        return mCurrentFocusCameraDevice?.isSupportFocus
    }
    override fun issupportPtz(): Boolean? {
        return mCurrentFocusCameraDevice?.isSupportPTZ
    }

    override fun onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this)
        destroyCameras()
        mCompositeDisposable.dispose()

    }
    /**
     * P2p数据通道状态
     */
    override fun onEventMainThread(event: CameraNotifyModel?) {
        if (null == event) return
        when (event?.action) {
            CameraNotifyModel.ACTION.NVR_PREVIEW -> if (event.subAction == CameraNotifyModel.SUB_ACTION.START) {
                if (event.status == 1) {
                    mHandler.sendMessage(MessageUtil.getMessage(10001, 0))
                } else {
                    mHandler.sendMessage(MessageUtil.getMessage(10001, 1))
                }
            }
            CameraNotifyModel.ACTION.CONNECT ->{
                if (event.subAction == CameraNotifyModel.SUB_ACTION.STOP) {
                    mHandler.sendMessage(MessageUtil.getMessage(10002, event.obj))
                }
            }
            CameraNotifyModel.ACTION.SLEEP -> mHandler.sendMessage(MessageUtil.getMessage(10003, event.devId))
            else -> {}
        }
    }

    override fun setFocus(value: CameraFocus) {
        mCurrentFocusCameraDevice?.setFocus(value)
    }

    /**
     * Saves the old index to lastPosition and unfocuses the old tile. An out-of-range position
     * still becomes currentPosition, but the old device stays current and unfocused.
     */
    override fun setFocusMutliCamera(position: Int?) {
        lastPosition = this.currentPosition
        currentPosition = position!!
        mCurrentFocusCameraDevice?.isFocused=false
        if (this.currentPosition < mMultiCameraList.size && this.currentPosition >= 0) {
            val multiCamera = mMultiCameraList.get(currentPosition)
            mCurrentFocusCameraDevice = multiCamera
            multiCamera.isFocused = true
        }
    }

    /**
     * Example: 3 cameras moving to 2x2. Placeholders are removed and the original order is
     * restored, then 3 % 4 leaves room for 1 placeholder, which is appended and renumbered after
     * the cameras. A 1x1 grid passes full=true and skips the grid layout.
     */
    fun setGridConfig(column: Int, row: Int) {
        this.columnNumb = column
        this.rowNumb = row
        totalSize = column * row;
        // Runs with full=true, so the old totalSize is not used here.
        getExistCameraMultiDevices(2)
        mMultiCameraList.addAll(vacancyDeviceList())
        val intValue: Int = mMultiCameraList.size
        for ( i in 0 until intValue) {
            mMultiCameraList.get(i).originPosition=i
        }
        sortMultiCameraShow((totalSize == 1))
    }

    /**
     * Toggles mute: 1 sends 0, anything else sends 1. On success the value parsed from data is
     * stored and posted as 2024 with 0; on failure 2024 is posted with 1.
     */
    override fun setMute() {
        var muteValue : Int=0
        if (mCurrentFocusCameraDevice!=null&& mCurrentFocusCameraDevice!!.muteValue == 1) {
            muteValue= 0
        } else {
            muteValue=1
        }
        mCurrentFocusCameraDevice?.cameraP2P?.setMute(ICameraP2P.PLAYMODE.LIVE, muteValue, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                muteValue = data.toInt()
                mCurrentFocusCameraDevice?.muteValue = muteValue
                mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageUtil.getMessage(2024, 1))
            }
        })


    }

    /**
     * A null mute does nothing; results are posted as in the toggle version.
     */
    override fun setMute(playmode: ICameraP2P.PLAYMODE, mute: Int?) {
        if (mute != null) {
            val intValue = mute
            mCurrentFocusCameraDevice?.cameraP2P?.setMute(playmode, intValue, object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    val muteValue = data.toInt()
                    mCurrentFocusCameraDevice?.muteValue = muteValue
                    mHandler.sendMessage(MessageUtil.getMessage(2024, 0, muteValue))
                }
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler.sendMessage(MessageUtil.getMessage(2024, 1))
                }
            })
        }

    }


    override fun snapshot() {
        // The target path is built from the focused device id before capture; success posts 2017
        // with data, failure posts 2017 with 1.
        val  startSnapshotPath = IPCCameraUtils.recordSnapshotPath(mCurrentFocusCameraDevice?.devId)
        mCurrentFocusCameraDevice?.cameraP2P?.snapshot(startSnapshotPath, mContext, ICameraP2P.PLAYMODE.LIVE  , object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageUtil.getMessage(2017, 0, data))
            }
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageUtil.getMessage(2017, 1))
            }
        })
    }

    override fun startPtz(direction: PTZDirection) {
        mCurrentFocusCameraDevice?.startPtz(direction)
    }

    override fun startRecordLocalMp4(videoPath: String) {
        System.currentTimeMillis()
        // isRecording changes only in the callback; 2019 means started and 2018 means failed.
        mCurrentFocusCameraDevice?.cameraP2P?.startRecordLocalMp4(videoPath, mContext, object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mCurrentFocusCameraDevice?.isRecording=true
                mHandler?.sendEmptyMessage(2019)
            }
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mCurrentFocusCameraDevice?.isRecording=false
                mHandler?.sendEmptyMessage(2018)
            }
        })
    }
    override fun startTalk() {
        // Success posts 2022 and failure posts 2021, the same failure code that stopTalk uses.
        mCurrentFocusCameraDevice?.cameraP2P?.startAudioTalk(object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendEmptyMessage(2022)
            }
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendEmptyMessage(2021)
            }
        })
    }

    override fun stopFocus() {
        mCurrentFocusCameraDevice?.stopFocus()
    }

    override fun stopPtz() {
        mCurrentFocusCameraDevice?.stopPtz()
    }

    override fun stopRecordLocalMp4(isCallback: Boolean) {
         // Stops only a recording this model marked as started; isRecording is cleared on success
         // and on failure alike.
         val recording =  mCurrentFocusCameraDevice?.isRecording
        if(recording!=null &&recording){
            mCurrentFocusCameraDevice?.cameraP2P?.stopRecordLocalMp4(object :OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    mCurrentFocusCameraDevice?.isRecording=false
                    if (isCallback) {
                        mHandler.sendMessage(MessageUtil.getMessage(2020, 0, data))
                    }
                }
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mCurrentFocusCameraDevice?.isRecording=false
                    if (isCallback) {
                        mHandler.sendMessage(MessageUtil.getMessage(2020, 1))
                    }
                }
            })
        }
    }

    override fun stopTalk(isCallback: Boolean) {
        // With isCallback false, the outcome is not reported; otherwise 2023 means stopped and
        // 2021 means failed.
        mCurrentFocusCameraDevice?.cameraP2P?.stopAudioTalk(object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                if (isCallback) {
                    mHandler.sendEmptyMessage(2023)
                }
            }
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                if (isCallback) {
                    mHandler.sendEmptyMessage(2021)
                }
            }
        })
    }

    /**
     * page is not used; it acts on the tiles last stored by updateCurrentPageCameraList.
     */
    override fun stopWhenScroll(page: Int) {
        val intValue:Int=  mPreviewCameraList.size
        for ( i in 0 until intValue) {
            mPreviewCameraList.get(i).stopWhenScroll()
        }
    }

    /**
     * Pages are 1-based and the totalSize parameter shadows the field. With 4 per page, page 2
     * selects indices 4 to 7, and each selected tile registers its P2P listener before it is
     * added.
     */
    override fun updateCurrentPageCameraList(page: Int, totalSize: Int) {
        mPreviewCameraList.clear()
        val intValue = mMultiCameraList.size
        for ( i in 0 until intValue) {
            if (1 + (i / totalSize) == page) {
                val mutliCamera: MutilCamera? = mMultiCameraList.get(i)
                mutliCamera?.registerOnP2pCameraListener()
                mPreviewCameraList.add(mutliCamera!!)
            }
        }
    }
}
