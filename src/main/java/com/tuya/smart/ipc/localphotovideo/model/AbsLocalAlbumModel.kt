/*
 * Deletes files from a device album named by albumName over the camera's P2P link, and reports
 * each stage to the base model as numeric codes through resultSuccess and resultError.
 * deleteAlbumFiles first goes through checkP2PState, which runs its callback only once the device
 * is online and connected, connecting first if needed. The file names are then split into groups,
 * and deleteFilesRecursive sends one group at a time. Each group starts only after the one before
 * it has succeeded.
 */
package com.tuya.smart.ipc.localphotovideo.model

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.camera.base.model.BaseCameraModel
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.utils.L
import com.tuya.smart.ipc.localphotovideo.bean.DownloadAlbumFiledBean2
import com.tuya.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools
import com.tuya.smart.ipc.localphotovideo.utils.segment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class AbsLocalAlbumModel(
    context: Context?,
    handler: SafeHandler,
    devId: String,
    protected val albumName: String
) : BaseCameraModel(context, devId, handler), DeviceLocalAlbumTools.AlbumCallback{
    companion object {
        const val TAG = "AbsLocalAlbumModel"

    }

    /**
     * Walks dataList from index, sending each group as DownloadAlbumFiledBean2 JSON to
     * deleteAlbumFile. A failure in either callback reports 111 with the error code and ends the
     * walk, so finishAllCallback runs only after every group has succeeded. With an empty dataList
     * it runs at once.
     */
    @SuppressLint("CheckResult")
    private fun deleteFilesRecursive(
        dataList: List<List<String>>,
        index: Int,
        deleteFilesSucCallback: (List<String>) -> Unit,
        finishAllCallback: () -> Unit
    ) {

        if (index >= dataList.size) {
            finishAllCallback()
        } else {
            val folderFile: List<String> =
                dataList[index]
            val jsonString =
                JSON.toJSONString(DownloadAlbumFiledBean2(folderFile))
            // deleteAlbumFile takes two callbacks. The first only reports 109 or 111. The second
            // drives the walk: it hands the group to deleteFilesSucCallback, reports 110 with it,
            // then moves on to the next index.
            mSyteNoCamera.deleteAlbumFile(
                albumName,
                jsonString,
                object :
                    OperationDelegateCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String
                    ) {
                        resultSuccess(109, null)
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resultError(111, "", errCode.toString())
                    }
                },
                object :
                    OperationDelegateCallBack {
                    override fun onSuccess(
                        sessionId: Int,
                        requestId: Int,
                        data: String
                    ) {
                        //删除掉当前这个数据
                        deleteFilesSucCallback(folderFile)
                        resultSuccess(110, folderFile)
                        // The next group is started from a main-thread post rather than from
                        // inside the SDK callback. Example: with three groups the indexes run 0,
                        // 1, 2; then index 3 equals the size and finishAllCallback runs.
                        Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                deleteFilesRecursive(
                                    dataList,
                                    index + 1,
                                    deleteFilesSucCallback,
                                    finishAllCallback
                                )
                            }
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resultError(111, "", errCode.toString())
                    }
                })
        }

    }

    /**
     * Offline reports 121 and stops. Online but disconnected reports 118 and then connects: on
     * success it reports 119 and runs callback, and on failure it reports 120 and callback never
     * runs.
     */
    protected fun checkP2PState(callback: () -> Unit) {

        val inOnline = inOnline()
        L.d(
            TAG,
            "P2PState: isOnline $inOnline"
        )
        if (inOnline) {

            //当前处于连接状态
            if ((isConnect())) {
                L.d(
                    TAG,
                    "P2PState: isConnectting yes"
                )
                callback()
            } else {
                L.d(
                    TAG,
                    "P2PState: isConnectting no"
                )
                resultError(
                    118,
                    null,
                    ""
                )
                mSyteNoCamera.connect(getDevId(),
                    object : OperationDelegateCallBack {
                        override fun onSuccess(
                            sessionId: Int,
                            requestId: Int,
                            data: String
                        ) {
                            resultSuccess(119, "")
                            callback()
                        }

                        override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                            resultError(120, null, "")
                        }
                    })
            }
        } else {
            L.d(
                TAG,
                "DEVICE_OFFLINE"
            )
            resultError(
                121,
                null,
                ""
            )
        }
    }


    /**
     * Every group that deleteFilesRecursive confirms is passed to deleteFilesSucCallback, so
     * callers can drop those names. The finish callback is empty, so nothing marks the end of the
     * whole batch.
     */
    protected fun deleteAlbumFiles(filenames: List<String>, deleteFilesSucCallback: (List<String>)->Unit){
        checkP2PState {
            val formatErrorData: List<List<String>> =
                filenames.segment(40)
            deleteFilesRecursive(
                formatErrorData,
                0,
                deleteFilesSucCallback
            ) {
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null message is dropped as well.
     */
    override fun onError(msg: String?) {
        // Reports 116 only when the message is not empty.
        if (!TextUtils.isEmpty(msg))
            resultSuccess(116, msg)
    }
}
